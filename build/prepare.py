#!/usr/bin/env python3
"""Prepares the Android part of the Maven build.

usage: prepare.py LOCAL_REPO OUT_DIR

- unpacks every AAR that pom.xml names (classes.jar and libs/*.jar go to OUT/jars);
- rewrites the libraries' resources for Debian's aapt (v1) and compiles them with the
  app's res/ into OUT/resources.ap_ and the app's R;
- writes an R for every library package with just the names of its own R.txt;
- stages src/main/java (or only the files that build/sources.txt lists, while it exists), stubs/ and the
  R classes in OUT/src;
- writes Robolectric's test_config.properties.
"""
import glob, hashlib, os, re, shutil, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
LSTAR = 0x01010647
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src/main/res')
APP_ASSETS = os.path.join(ROOT, 'src/main/assets')
APP_PACKAGE = 'com.app.music'


def aars(repo):
    ns = {'m': 'http://maven.apache.org/POM/4.0.0'}
    pom = ET.parse(os.path.join(ROOT, 'pom.xml'))
    for d in pom.getroot().findall('m:dependencies/m:dependency', ns):
        get = lambda t: (d.find('m:' + t, ns).text if d.find('m:' + t, ns) is not None else None)
        if get('type') == 'aar':
            g, a, v = get('groupId'), get('artifactId'), get('version')
            yield '%s_%s_%s' % (g, a, v), os.path.join(repo, g.replace('.', '/'), a, v, '%s-%s.aar' % (a, v)), get('scope') != 'test'


def prep_res(src, dst):
    """Rewrites aapt2-only resource forms into ones that aapt v1 reads."""
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    macros = {}
    for root, _, files in os.walk(dst):
        for f in files:
            if f.endswith('.xml'):
                text = open(os.path.join(root, f), encoding='utf-8').read()
                for n, v in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                    macros[n] = v.strip()
    for root, dirs, files in os.walk(dst):
        for d in list(dirs):
            m = re.search(r'-v(\d+)$', d)
            if m and int(m.group(1)) > 29:
                shutil.rmtree(os.path.join(root, d))
                dirs.remove(d)
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(root, f)
            s = o = open(p, encoding='utf-8').read()
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<macro [^>]*>.*?</macro>', '', s, flags=re.S)
            for _ in range(3):
                s = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
            s = re.sub(r'\s(android:)?lStar="[^"]*"', '', s)
            s = re.sub(r'<item name="android:lStar">[^<]*</item>', '', s)
            s = re.sub(r'<attr name="android:lStar"\s*/>', '', s)
            s = re.sub(r'="@id/', r'="@+id/', s)
            s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', s)
            s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', s)

            def dedupe(m):
                seen, out = set(), []
                for line in m.group(0).split('\n'):
                    mm = re.search(r'<attr name="(android:[^"]+)"\s*/>', line)
                    if mm:
                        if mm.group(1) in seen:
                            continue
                        seen.add(mm.group(1))
                    out.append(line)
                return '\n'.join(out)
            s = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, s, flags=re.S)
            if s != o:
                open(p, 'w', encoding='utf-8').write(s)


def read_symbols(path):
    """R.txt -> {(type, name): value}; values are ints or lists of ints."""
    table = {}
    for line in open(path):
        m = re.match(r'int(\[\])? (\w+) (\w+) (.*)$', line.strip())
        if not m:
            continue
        arr, typ, name, val = m.groups()
        if arr:
            table[(typ, name)] = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', val)]
        else:
            table[(typ, name)] = int(val, 0)
    return table


def add_lstar(table):
    """androidx.core reads ColorStateListItem_android_lStar, which aapt v1 cannot know."""
    ids = table.get(('styleable', 'ColorStateListItem'))
    if ids is None or ('styleable', 'ColorStateListItem_android_lStar') in table:
        return
    pos = sum(1 for i in ids if i < LSTAR)
    ids.insert(pos, LSTAR)
    for key, v in list(table.items()):
        if key[0] == 'styleable' and key[1].startswith('ColorStateListItem_') and isinstance(v, int) and v >= pos:
            table[key] = v + 1
    table[('styleable', 'ColorStateListItem_android_lStar')] = pos


def write_r(out_src, package, names, table, final):
    by_type = {}
    for typ, name in names:
        if (typ, name) in table:
            by_type.setdefault(typ, []).append(name)
    mod = 'public static final' if final else 'public static'
    lines = ['package %s;' % package, '', 'public final class R {']
    for typ in sorted(by_type):
        lines.append('  public static final class %s {' % typ)
        for name in sorted(set(by_type[typ])):
            v = table[(typ, name)]
            if isinstance(v, list):
                lines.append('    %s int[] %s = {%s};' % (mod, name, ','.join('0x%08x' % x for x in v)))
            else:
                lines.append('    %s int %s = 0x%08x;' % (mod, name, v))
        lines.append('  }')
    lines.append('}')
    d = os.path.join(out_src, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(lines) + '\n')


def stamp(paths):
    h = hashlib.sha1()
    for base in paths:
        walk = os.walk(base) if os.path.isdir(base) else [(os.path.dirname(base), [], [os.path.basename(base)])]
        for root, dirs, files in walk:
            dirs.sort()
            for f in sorted(files):
                p = os.path.join(root, f)
                st = os.stat(p)
                h.update(('%s %d %d\n' % (p, st.st_size, st.st_mtime_ns)).encode())
    return h.hexdigest()


def main():
    repo, out = sys.argv[1], os.path.abspath(sys.argv[2])
    shutil.rmtree(os.path.join(out, 'jars'), ignore_errors=True)
    for d in ('jars', 'aars', 'res', 'r'):
        os.makedirs(os.path.join(out, d), exist_ok=True)
    libs = []  # (name, res dir or None, package, R.txt)
    for name, path, main_scope in aars(repo):
        dst = os.path.join(out, 'aars', name)
        if not os.path.isdir(dst) or os.path.getmtime(dst) < os.path.getmtime(path):
            shutil.rmtree(dst, ignore_errors=True)
            zipfile.ZipFile(path).extractall(dst)
        for i, jar in enumerate([os.path.join(dst, 'classes.jar')] + sorted(glob.glob(os.path.join(dst, 'libs', '*.jar')))):
            if os.path.isfile(jar):
                shutil.copyfile(jar, os.path.join(out, 'jars', name + ('' if i == 0 else '-%d' % i) + '.jar'))
        if not main_scope:
            continue
        res = None
        if os.path.isdir(os.path.join(dst, 'res')) and os.listdir(os.path.join(dst, 'res')):
            res = os.path.join(out, 'res', name)
            if not os.path.isdir(res):
                prep_res(os.path.join(dst, 'res'), res)
        pkg = ET.parse(os.path.join(dst, 'AndroidManifest.xml')).getroot().get('package')
        rtxt = os.path.join(dst, 'R.txt')
        libs.append((name, res, pkg, rtxt if os.path.isfile(rtxt) else None))

    inputs = [p for p in (MANIFEST, APP_RES, APP_ASSETS) if os.path.exists(p)]
    key = stamp(inputs) + ' '.join(n for n, *_ in libs)
    key_file = os.path.join(out, 'r', 'stamp')
    if not os.path.isfile(key_file) or open(key_file).read() != key:
        cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', os.path.join(out, 'r'),
               '--output-text-symbols', os.path.join(out, 'r'), '-M', MANIFEST, '-I', FRAMEWORK,
               '-F', os.path.join(out, 'resources.ap_')]
        if os.path.isdir(APP_RES):
            cmd += ['-S', APP_RES]
        for _, res, _, _ in libs:
            if res:
                cmd += ['-S', res]
        if os.path.isdir(APP_ASSETS):
            cmd += ['-A', APP_ASSETS]
        if os.system(' '.join("'%s'" % c for c in cmd)) != 0:
            sys.exit('aapt failed')
        open(key_file, 'w').write(key)

    src = os.path.join(out, 'src')
    shutil.rmtree(src, ignore_errors=True)
    table = read_symbols(os.path.join(out, 'r', 'R.txt'))
    add_lstar(table)
    write_r(src, APP_PACKAGE, list(table), table, True)
    done = {APP_PACKAGE}
    for name, _, pkg, rtxt in libs:
        if rtxt and pkg not in done:
            done.add(pkg)
            write_r(src, pkg, list(read_symbols(rtxt)) + [('styleable', 'ColorStateListItem_android_lStar')], table, False)

    listed = os.path.join(ROOT, 'build', 'sources.txt')
    java = os.path.join(ROOT, 'src', 'main', 'java')
    files = []
    if not os.path.isfile(listed):
        for root, _, names in os.walk(java):
            files += [os.path.join(root, n) for n in names if n.endswith('.java')]
    else:
        for line in open(listed):
            line = line.strip()
            if line and not line.startswith('#'):
                found = glob.glob(os.path.join(java, line))
                if not found:
                    sys.exit('build/sources.txt: no file ' + line)
                files += found
    stubs = os.path.join(ROOT, 'stubs')
    for root, _, names in os.walk(stubs):
        files += [os.path.join(root, n) for n in names if n.endswith('.java')]
    for f in files:
        base = java if f.startswith(java + os.sep) else stubs
        dst = os.path.join(src, os.path.relpath(f, base))
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copyfile(f, dst)

    cfg = os.path.join(os.path.dirname(out), 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (MANIFEST, os.path.join(out, 'resources.ap_'), APP_PACKAGE))
        if os.path.isdir(APP_ASSETS):
            f.write('android_merged_assets=%s\n' % APP_ASSETS)


if __name__ == '__main__':
    main()
