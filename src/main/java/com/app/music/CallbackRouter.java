/*
 * Routes callbacks from refresh layouts, tab mediators, slider label formatters, bottom navigation
 * and list item clicks to handlers for each screen. Each instance holds a fixed kind and a target
 * object. Every callback except the navigation listener switches on kind, casts target to the type
 * that branch expects, and then either calls a static helper, starts a network request, or builds
 * an Intent from the clicked row's HashMap. Nothing checks that kind and target match until a
 * callback runs, so a wrong pairing shows up later as a ClassCastException. Several click branches
 * also read shared state: FirstActivity.config, the host screen's list accessors and the launching
 * activity's own intent extras.
 */
package com.app.music;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.movie.activity.MovieActivity;
import com.app.movie.activity.MovieDetailsActivity;
import com.app.movie.activity.MovieSearchActivity;
import com.app.movie.adapter.MovieHotCallback;
import com.app.movie.fragment.MovieFragmentCallback;
import com.app.movie.fragment.MovieSearchFragment;
import com.app.movie.fragment.MovieSearchCallback;
import com.app.music.activity.MusicActivity;
import com.app.music.adapter.MusicPlayListAdapter;
import com.app.music.adapter.MusicPlayListCallback;
import com.app.music.fragment.MusicTwoCallback;
import com.app.music.fragment.PlayListCallback;
import com.app.niu666.base.BaseListener;
import com.app.music.fragment2.AppList1Fragment;
import com.app.music.fragment2.AppListFragment;
import com.app.music.fragment2.GameFragment;
import com.app.music.fragment2.HcWallFragment;
import com.app.music.fragment2.InformFragment;
import com.app.music.fragment2.MusicOneFragment;
import com.app.music.fragment2.MusicTwoFragment;
import com.app.music.fragment2.OneFragment;
import com.app.music.fragment2.ThreeFragment;
import com.app.music.fragment2.AppList1DetailCallback;
import com.app.music.fragment2.AppListDetailCallback;
import com.app.music.fragment2.GameRefreshCallback;
import com.app.music.fragment2.AppListCallback;
import com.app.music.fragment2.MusicOneRefreshCallback;
import com.app.music.fragment2.MusicPlayCallback;
import com.app.music.fragment2.MusicTwoRefreshCallback;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.slider.LabelFormatter;
import com.google.gson.Gson;

import java.util.HashMap;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.app.music.http.RequestBuilder;

import com.app.music.http.RequestFactory;

import com.app.music.utils.LoadingDialog;
import com.app.music.utils.Shortcuts;

/**
 * Callback shared by several screens; {@code kind} selects which handler runs for {@code target}.
 */
public final class CallbackRouter implements
        OnRefreshListener,
        TabLayoutMediator.TabConfigurationStrategy,
        LabelFormatter,
        NavigationBarView.OnItemSelectedListener,
        BaseListener {
    /**
     * The type it must have depends on kind. For example, kind 8 needs a MusicActivity and kind 18
     * needs an AppList1Fragment. A mismatched pair compiles but fails on the first cast when a
     * callback fires.
     */
    public final Object target;
    /**
     * Final, so one instance serves a single screen and role for its whole life. Reusing an
     * instance for another widget means creating a new router with the matching kind.
     */
    public final int kind;

    /**
     * Neither argument is validated here, so every type check is deferred to the callback methods.
     */
    public CallbackRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kind 25 routes to MusicOneFragment. Every other kind, including ones meant for other
     * interfaces, goes to MusicTwoFragment and expects a MusicTwoRefreshCallback as the owner.
     */
    @Override
    public String getFormattedValue(float f) {
        // The slider value is truncated toward zero by the int cast before formatting, so 12.9f is
        // formatted as 12. Both branches reach the owning screen through the MusicPlayCallback
        // target's owner field. The default branch goes one level deeper, through
        // MusicTwoRefreshCallback.fragment.
        switch (kind) {
            case 25:
                return MusicOneFragment.formatTimeOf((MusicOneFragment) ((MusicPlayCallback) this.target).owner, (int) f);
            default:
                return MusicTwoFragment.formatTimeOf(((MusicTwoRefreshCallback) ((MusicPlayCallback) this.target).owner).fragment, (int) f);
        }

    }

    /**
     * Only kind 15 (MainActivity's bottom navigation) is registered as an item-selected listener.
     */
    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {
        // There is no switch on kind, so any instance that gets this call must hold a
        // MainActivity. The returned boolean is passed straight back to NavigationBarView, which
        // uses it to decide whether the tapped item is shown as selected.
        return com.app.music.MainActivity.callSelectViewPagerPage((com.app.music.MainActivity) this.target, item);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab container, int position) {
        // TabLayoutMediator calls this once for each tab position when it attaches. Kinds 8, 13, 2
        // and 12 go to their activities. Any other kind falls to ThreeFragment, so a new
        // tab-owning screen needs its own case here or its target will be cast to ThreeFragment.
        switch (kind) {
            case 8:
                MusicActivity.onItemAction(
                        (MusicActivity) this.target,
                        container,
                        position
                );
                // Each case returns right after delegating. Without the return, control would fall
                // through into the next case and cast the same target to another type.
                return;
            case 13:
                LanzouActivity.dispatchBindTabTitle(
                        (LanzouActivity) this.target,
                        container,
                        position
                );
                return;
            case 2:
                MovieActivity.bindTabTitle(
                        (MovieActivity) this.target,
                        container,
                        position
                );
                return;
            case 12:
                GameActivity.onItemAction(
                        (GameActivity) this.target,
                        container,
                        position
                );
                return;
            default:
                ThreeFragment.configureTabTitle(
                        (ThreeFragment) this.target,
                        container,
                        position
                );
        }
    }



    @Override
    public void onRefresh(RefreshLayout dataSource) {
        // Kind 18 restarts AppList1Fragment's first request, and any other kind reloads
        // HcWallFragment's page. The RefreshLayout that fired is passed along so the handler works
        // on the layout that triggered it.
        switch (kind) {
            case 18:
                AppList1Fragment.startInitialRequest((AppList1Fragment) this.target, dataSource);
                return;
            default:
                HcWallFragment.reloadWebPage((HcWallFragment) this.target, dataSource);
        }

    }


    @Override
    public void onItemClick(View view, int position, Object trigger) {
        // The trigger is the clicked row's data and is cast to HashMap in every branch that reads
        // it. Kinds 4, 3, 17 and 23, plus the default, delegate to static helpers. The remaining
        // kinds build their request or Intent inline.
        switch (kind) {
            case 10:
                // Kind 10 moves MusicActivity's pager to page 0 and asks musicListFragment to load
                // the list named by the row. requireActivity throws IllegalStateException if the
                // fragment is detached, and the cast assumes its host is a MusicActivity.
                HashMap map1 = (HashMap) trigger;
                MusicTwoCallback twoCallback = (MusicTwoCallback) this.target;
                // A click at position 0 is ignored entirely, so only rows from index 1 onward
                // switch pages and load a list.
                if (position != 0) {
                    Fragment fragment = twoCallback.fragment;
                    ((MusicActivity) fragment.requireActivity())
                            .getBinding().viewPager.setCurrentItem(0);
                    ((MusicActivity) fragment.requireActivity())
                            .musicListFragment
                            .getMusicList(String.valueOf(map1.get(MusicTwoCallback.decodeHexXor("1c0e"))));
                }
                return;
            case 11:
                HashMap map2 = (HashMap) trigger;
                // Same flow as kind 10 but with no position guard, so the first row also switches
                // the pager and triggers a load.
                PlayListCallback callback = (PlayListCallback) this.target;
                ((MusicActivity) callback.fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) callback.fragment.requireActivity()).musicListFragment.getMusicList(String.valueOf(map2.get(PlayListCallback.decodeHexXor("692a"))));
                return;
            case 9:
                HashMap map3 = (HashMap) trigger;
                // The MusicActivity is reached by casting the adapter's context. The adapter must
                // therefore be built with that activity as its context, or the cast fails. This
                // branch calls getBangList rather than getMusicList.
                MusicPlayListAdapter adapter = ((MusicPlayListCallback) this.target).playListAdapter;
                ((MusicActivity) adapter.context).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) adapter.context).musicListFragment.getBangList(String.valueOf(map3.get(MusicPlayListCallback.stringDecrypt("1774726f796e6465"))));
                return;
            case 26:
                HashMap map4 = (HashMap) trigger;
                MusicTwoRefreshCallback holder = (MusicTwoRefreshCallback) this.target;
                // The loading dialog is shown before the request is built. The MusicPlayCallback
                // (kind 1) that receives the response gets both the holder and the clicked row
                // map.
                LoadingDialog.show(holder.fragment.context);
                RequestBuilder requestBuilder = RequestFactory.create();
                requestBuilder.url = MusicTwoRefreshCallback.stringDecrypt("0235292d633c296b312f3323646136667d6564252b6b6f2e2328347e6b312f3323");
                // The row value goes through String.valueOf, then parseDouble, then Math.round,
                // then String.valueOf. For example, "123.0" becomes "123" and "2.5" rounds to "3".
                // A missing key yields the text "null", which makes parseDouble throw
                // NumberFormatException.
                requestBuilder.addParam(MusicTwoRefreshCallback.stringDecrypt("0324"), String.valueOf(Math.round(Double.parseDouble(String.valueOf(map4.get(MusicTwoRefreshCallback.stringDecrypt("0324")))))));
                requestBuilder.addParam(MusicTwoRefreshCallback.stringDecrypt("1e24203c"), MusicTwoRefreshCallback.stringDecrypt("042238382d3b3f"));
                // enqueue is asynchronous, so this method returns before any response arrives and
                // all later work happens in MusicPlayCallback.
                requestBuilder.build().enqueue(new MusicPlayCallback(1, holder, map4));
                return;
            case 4:
                MovieSearchActivity.onItemClick(
                        (MovieSearchActivity) this.target,
                        view,
                        (HashMap) trigger,
                        position
                );
                return;
            case 7:
                HashMap map5 = (HashMap) trigger;
                MovieSearchCallback holder2 = (MovieSearchCallback) this.target;
                MovieSearchFragment fragment2 = holder2.fragment;
                // Every extra below is read from the row through String.valueOf. A missing key is
                // therefore sent as the four-character text "null", not as an absent extra.
                Intent intent = new Intent(fragment2.requireContext(), MovieDetailsActivity.class);
                intent.putExtra(MovieSearchCallback.stringDecrypt("260a090d"), String.valueOf(map5.get(MovieSearchCallback.stringDecrypt("3e1c0e3e340a090d"))));
                intent.putExtra(MovieSearchCallback.stringDecrypt("2b09041f140e1f"), String.valueOf(map5.get(MovieSearchCallback.stringDecrypt("3e1c0e3e3909041f140e1f"))));
                intent.putExtra(MovieSearchCallback.stringDecrypt("2101090307"), String.valueOf(map5.get(MovieSearchCallback.stringDecrypt("3e1c0e3e2a1c0f"))));
                intent.putExtra(MovieSearchCallback.stringDecrypt("3a120d09161c1d"), String.valueOf(map5.get(MovieSearchCallback.stringDecrypt("3e1c0e3e28120d09161c1d"))));
                intent.putExtra(MovieSearchCallback.stringDecrypt("38001203001014"), String.valueOf(map5.get(MovieSearchCallback.stringDecrypt("3c080c103f340a090d"))));
                // This one value is cut with LoadingDialog.between before it is
                // put in the intent. The other extras are copied as they are.
                intent.putExtra(MovieSearchCallback.stringDecrypt("3819081d09021b"), LoadingDialog.between(String.valueOf(map5.get(MovieSearchCallback.stringDecrypt("3e1c0e3e2a19081d232f021b"))), MovieSearchCallback.stringDecrypt("6c0505"), ""));
                // The activity is started from the fragment itself, so it runs within that
                // fragment's host activity.
                fragment2.startActivity(intent);
                return;
            case 5:
                HashMap map6 = (HashMap) trigger;
                MovieHotCallback callback2 = (MovieHotCallback) this.target;
                // Kind 5 opens MovieSearchActivity from the hot-list adapter's context and passes
                // a single value taken from the row.
                callback2.adapter.context.startActivity(new Intent(callback2.adapter.context, MovieSearchActivity.class).putExtra(MovieHotCallback.stringDecrypt("30535054"), String.valueOf(map6.get(MovieHotCallback.stringDecrypt("2a41414455")))));
                return;
            case 6:
                HashMap map7 = (HashMap) trigger;
                MovieFragmentCallback holder3 = (MovieFragmentCallback) this.target;
                // Kind 6 does the same as kind 5, but starts from the movie fragment's context
                // with that callback's own key strings.
                holder3.fragment.context.startActivity(new Intent(holder3.fragment.context, MovieSearchActivity.class).putExtra(MovieFragmentCallback.stringDecrypt("6e585b5f"), String.valueOf(map7.get(MovieFragmentCallback.stringDecrypt("744a4a4f5e")))));
                return;
            case 16:
                HashMap map8 = (HashMap) trigger;
                SearchAppHandler callback3 = (SearchAppHandler) this.target;
                // Kind 16 chooses among three outcomes using two row fields. If the first field
                // equals a fixed value and the second lacks a marker, the row's link opens through
                // an action Intent. Otherwise, if the second field contains the marker,
                // LanzouFolderActivity opens. In every other case, AppDetailsActivity opens. The
                // marker test is repeated in the else-if, so rows with the marker always reach the
                // folder branch.
                if (String.valueOf(map8.get(SearchAppHandler.stringDecrypt("333e373b"))).equals(SearchAppHandler.stringDecrypt("2e3f3d24")) && !String.valueOf(map8.get(SearchAppHandler.stringDecrypt("3439202c"))).contains(SearchAppHandler.stringDecrypt("a65435477b29776539"))) {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the action and data. The catch only prints the stack trace and returns, so
                    // the click has no visible effect.
                    try {
                        Intent intent2 = new Intent();
                        intent2.setAction(SearchAppHandler.stringDecrypt("212b2e323922296e63233e352f3e7e6b2633392225645c3b2836"));
                        // A missing key becomes the text "null", which Uri.parse accepts without
                        // throwing. Any failure therefore appears only at startActivity.
                        intent2.setData(Uri.parse(String.valueOf(map8.get(SearchAppHandler.stringDecrypt("35233a")))));
                        ((SearchAppActivity) callback3.task.host).startActivity(intent2);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (String.valueOf(map8.get(SearchAppHandler.stringDecrypt("3439202c"))).contains(SearchAppHandler.stringDecrypt("a65435477b29776539"))) {
                    // The Intent is created from the SearchAppActivity host's context and started
                    // from the host itself.
                    Intent intent3 = new Intent(((SearchAppActivity) callback3.task.host).context, LanzouFolderActivity.class);
                    // The URL is built from three parts: the prefix, a config value cut by
                    // LoadingDialog.between, and the row's id. The same separator text is both the
                    // third argument to the cut and the joiner before the id.
                    intent3.putExtra(SearchAppHandler.stringDecrypt("35233a"), SearchAppHandler.stringDecrypt("28382420") + LoadingDialog.between(String.valueOf(FirstActivity.config.get(SearchAppHandler.stringDecrypt("a9572e5c5b3c4f780f524d12"))), SearchAppHandler.stringDecrypt("28382420"), SearchAppHandler.stringDecrypt("6e69282666")) + SearchAppHandler.stringDecrypt("6e69282666") + map8.get(SearchAppHandler.stringDecrypt("2929")));
                    // The integer extra is fixed at 0 here. Kind 14 forwards its own incoming
                    // value for the same key, and kinds 19 and 20 read it from their fragment's
                    // getPosition.
                    intent3.putExtra(SearchAppHandler.stringDecrypt("303b383e39392225"), 0);
                    ((SearchAppActivity) callback3.task.host).startActivity(intent3);
                    return;
                } else {
                    Intent intent4 = new Intent(((SearchAppActivity) callback3.task.host).context, AppDetailsActivity.class);
                    // String.replace removes every occurrence of the given substring from the row
                    // value, not just the first one.
                    intent4.putExtra(SearchAppHandler.stringDecrypt("3439393c2d"), String.valueOf(map8.get(SearchAppHandler.stringDecrypt("2e2b282c1e1a2924"))).replace(SearchAppHandler.stringDecrypt("6e6b353f"), ""));
                    intent4.putExtra(SearchAppHandler.stringDecrypt("333e373b"), String.valueOf(map8.get(SearchAppHandler.stringDecrypt("333e373b"))));
                    intent4.putExtra(SearchAppHandler.stringDecrypt("3439202c"), String.valueOf(map8.get(SearchAppHandler.stringDecrypt("3439202c"))));
                    // map.get is concatenated directly. A missing key still appends the text
                    // "null", the same result String.valueOf would give.
                    intent4.putExtra(SearchAppHandler.stringDecrypt("2920282226"), SearchAppHandler.stringDecrypt("28382420276d312462202822266f7d3c2431312424656928266662202822266e622e2864") + map8.get(SearchAppHandler.stringDecrypt("292e28")));
                    // The trailing id is read from the host's getListmap at position rather than
                    // from map8. This assumes the clicked row and the list entry at that index are
                    // the same record.
                    intent4.putExtra(SearchAppHandler.stringDecrypt("35233a"), SearchAppHandler.stringDecrypt("28382420") + LoadingDialog.between(String.valueOf(FirstActivity.config.get(SearchAppHandler.stringDecrypt("a9572e5c5b3c4f780f524d12"))), SearchAppHandler.stringDecrypt("28382420"), SearchAppHandler.stringDecrypt("6e69282666")) + SearchAppHandler.stringDecrypt("6e69282666") + ((HashMap) SearchAppActivity.getListmap((SearchAppActivity) callback3.task.host).get(position)).get(SearchAppHandler.stringDecrypt("2929")));
                    intent4.putExtra(SearchAppHandler.stringDecrypt("303b383e39392225"), 0);
                    // The whole host list is serialized to JSON with Gson, so the details screen
                    // receives every row and not only the clicked one.
                    intent4.putExtra(SearchAppHandler.stringDecrypt("2c213e23"), new Gson().toJson(SearchAppActivity.getListmap((SearchAppActivity) callback3.task.host)));
                    ((SearchAppActivity) callback3.task.host).startActivity(intent4);
                    return;
                }
            case 3:
                MovieDetailsActivity.showDetailsDialog(
                        (MovieDetailsActivity) this.target,
                        view,
                        (HashMap) trigger,
                        position
                );
                return;
            case 21:
                HashMap map9 = (HashMap) trigger;
                GameRefreshCallback callback4 = (GameRefreshCallback) this.target;
                Intent intent5 = new Intent();
                // The URL is a fixed prefix followed by a field of the entry at position in
                // GameFragment.getListmap. The host's list, not the trigger map, supplies the
                // value.
                intent5.putExtra(GameRefreshCallback.decodeHexXor("001d04"), GameRefreshCallback.decodeHexXor("1d061a1e19530f1a421a1a434d0a181c595a110b") + ((HashMap) GameFragment.getListmap(callback4.gameFragment).get(position)).get(GameRefreshCallback.decodeHexXor("001d04")));
                // setClass is applied after the extras. Intent extras and component are
                // independent, so this order does not change what is launched.
                intent5.setClass(callback4.gameFragment.context, GameBrowserActivity.class);
                callback4.gameFragment.startActivity(intent5);
                return;
            case 24:
                HashMap map10 = (HashMap) trigger;
                MusicOneRefreshCallback callback5 = (MusicOneRefreshCallback) this.target;
                LoadingDialog.show(callback5.fragment.context);
                // The GET URL is a fixed prefix, then a piece cut from one row field by
                // LoadingDialog.between, then a fixed suffix. The response is handled
                // asynchronously by AppListCallback kind 0, which receives the fragment's holder.
                Shortcuts.httpGet(MusicOneRefreshCallback.decodeXorHex("3744585c124d581a1b1d465a401915551919534a47054204425f5153514e0404445951565f5051565752504649040a405e4252727501") + LoadingDialog.between(String.valueOf(map10.get(MusicOneRefreshCallback.decodeXorHex("12405e4252494355"))), MusicOneRefreshCallback.decodeXorHex("12405e425244"), "") + MusicOneRefreshCallback.decodeXorHex("791644585c5b787f4d4d595e16544f0c4f4c6075015d570a085c580b0b444154050c4444580c5f17145d5f0846175e5a5c5e040405525b5e0b"), null, null).enqueue(new AppListCallback(0, callback5));
                return;
            case 17:
                VideoParseActivity.dispatchItemClick(
                        (VideoParseActivity) this.target,
                        view,
                        (HashMap) trigger,
                        position
                );
                return;
            case 19:
                HashMap map11 = (HashMap) trigger;
                AppList1DetailCallback holder4 = (AppList1DetailCallback) this.target;
                // Kind 19 follows the same three-way choice as kind 16, but the host is the
                // AppList1Fragment held at holder4.callback.target. Both the folder and details
                // URLs are built from the string at getStrposition in getStr, which is the entry
                // currently selected in that fragment.
                if (String.valueOf(map11.get(AppList1DetailCallback.stringDecrypt("014f464a"))).equals(AppList1DetailCallback.stringDecrypt("1c4e4c55")) && !String.valueOf(map11.get(AppList1DetailCallback.stringDecrypt("0648515d"))).contains(AppList1DetailCallback.stringDecrypt("942544360a58061448"))) {
                    // As in kind 16, a missing handler for the action Intent is caught and only
                    // logged. No fallback screen is opened.
                    try {
                        Intent intent6 = new Intent();
                        intent6.setAction(AppList1DetailCallback.stringDecrypt("135a5f434853581f12524f445e4f0f1a5742485354152d4a5947"));
                        intent6.setData(Uri.parse(String.valueOf(map11.get(AppList1DetailCallback.stringDecrypt("07524b")))));
                        ((AppList1Fragment) holder4.callback.target).startActivity(intent6);
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else if (String.valueOf(map11.get(AppList1DetailCallback.stringDecrypt("0648515d"))).contains(AppList1DetailCallback.stringDecrypt("942544360a58061448"))) {
                        Intent intent7 = new Intent(((AppList1Fragment) holder4.callback.target).requireContext(), LanzouFolderActivity.class);
                        // The URL is a fixed prefix, then the text LoadingDialog.between cuts from
                        // the selected string, then a separator, then the row's id. The same
                        // separator text is passed to the cut and reused as the joiner.
                        intent7.putExtra(AppList1DetailCallback.stringDecrypt("07524b"), AppList1DetailCallback.stringDecrypt("1a495551") + LoadingDialog.between((String) AppList1Fragment.getStr((AppList1Fragment) holder4.callback.target).get(AppList1Fragment.getStrposition((AppList1Fragment) holder4.callback.target)), AppList1DetailCallback.stringDecrypt("1a495551"), AppList1DetailCallback.stringDecrypt("5c18595717")) + AppList1DetailCallback.stringDecrypt("5c18595717") + map11.get(AppList1DetailCallback.stringDecrypt("1b58")));
                        // The fragment's current getPosition value travels with the Intent, so the
                        // folder screen receives the same integer the list screen holds.
                        intent7.putExtra(AppList1DetailCallback.stringDecrypt("024a494f48485354"), AppList1Fragment.getPosition((AppList1Fragment) holder4.callback.target));
                        ((AppList1Fragment) holder4.callback.target).startActivity(intent7);
                        return;
                    }
                        // This is the fallback when neither earlier condition matched. The two
                        // branches above it both return, so no else is needed.
                        Intent intent8 = new Intent(((AppList1Fragment) holder4.callback.target).requireContext(), AppDetailsActivity.class);
                        // Unlike kinds 16, 20 and 14, this name value is copied without any
                        // replace step.
                        intent8.putExtra(AppList1DetailCallback.stringDecrypt("0648484d5c"), String.valueOf(map11.get(AppList1DetailCallback.stringDecrypt("1c5a595d6f6b5855"))));
                        intent8.putExtra(AppList1DetailCallback.stringDecrypt("014f464a"), String.valueOf(map11.get(AppList1DetailCallback.stringDecrypt("014f464a"))));
                        intent8.putExtra(AppList1DetailCallback.stringDecrypt("0648515d"), String.valueOf(map11.get(AppList1DetailCallback.stringDecrypt("0648515d"))));
                        intent8.putExtra(AppList1DetailCallback.stringDecrypt("1b51595357"), AppList1DetailCallback.stringDecrypt("1a495551561c405513515953571e0c4d5540405555141859571713515953571f135f5915") + map11.get(AppList1DetailCallback.stringDecrypt("1b5f59")));
                        // As in kind 16, the id comes from getListmap at position, while the other
                        // fields come from the trigger map.
                        intent8.putExtra(AppList1DetailCallback.stringDecrypt("07524b"), AppList1DetailCallback.stringDecrypt("1a495551") + LoadingDialog.between((String) AppList1Fragment.getStr((AppList1Fragment) holder4.callback.target).get(AppList1Fragment.getStrposition((AppList1Fragment) holder4.callback.target)), AppList1DetailCallback.stringDecrypt("1a495551"), AppList1DetailCallback.stringDecrypt("5c18595717")) + AppList1DetailCallback.stringDecrypt("5c18595717") + ((HashMap) AppList1Fragment.getListmap((AppList1Fragment) holder4.callback.target).get(position)).get(AppList1DetailCallback.stringDecrypt("1b58")));
                        // This serializes getList, not getListmap, so the JSON holds whatever that
                        // accessor returns for the fragment.
                        intent8.putExtra(AppList1DetailCallback.stringDecrypt("1e504f52"), new Gson().toJson(AppList1Fragment.getList((AppList1Fragment) holder4.callback.target)));
                        intent8.putExtra(AppList1DetailCallback.stringDecrypt("024a494f48485354"), AppList1Fragment.getPosition((AppList1Fragment) holder4.callback.target));
                        ((AppList1Fragment) holder4.callback.target).startActivity(intent8);
                        return;
            case 23:
                InformFragment.runItemClick(
                        (InformFragment) target,
                        view,
                        (HashMap) trigger,
                        position
                );
                return;
            case 20:
                HashMap map12 = (HashMap) trigger;
                AppListDetailCallback callback6 = (AppListDetailCallback) this.target;
                // Kind 20 repeats the three-way choice. The host fragment is reached through
                // pageCallback.fragment, and the URL base comes from AppListFragment.getKey.
                if (String.valueOf(map12.get(AppListDetailCallback.stringDecrypt("3d565f53"))).equals(AppListDetailCallback.stringDecrypt("2057554c")) && !String.valueOf(map12.get(AppListDetailCallback.stringDecrypt("3a514844"))).contains(AppListDetailCallback.stringDecrypt("a83c5d2f13411f0d51"))) {
                    try {
                        Intent intent9 = new Intent();
                        intent9.setAction(AppListDetailCallback.stringDecrypt("2f43465a514a41060b4b565d475616034e5b514a4d0c3453405e"));
                        intent9.setData(Uri.parse(String.valueOf(map12.get(AppListDetailCallback.stringDecrypt("3b4b52")))));
                        callback6.pageCallback.fragment.startActivity(intent9);
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                } else if (String.valueOf(map12.get(AppListDetailCallback.stringDecrypt("3a514844"))).contains(AppListDetailCallback.stringDecrypt("a83c5d2f13411f0d51"))) {
                        Intent intent10 = new Intent(callback6.pageCallback.fragment.requireContext(), LanzouFolderActivity.class);
                        // getKey is passed directly to LoadingDialog.between without
                        // String.valueOf, so a null key reaches between as null.
                        intent10.putExtra(AppListDetailCallback.stringDecrypt("3b4b52"), AppListDetailCallback.stringDecrypt("26504c48") + LoadingDialog.between(AppListFragment.getKey(callback6.pageCallback.fragment), AppListDetailCallback.stringDecrypt("26504c48"), AppListDetailCallback.stringDecrypt("6001404e0e")) + AppListDetailCallback.stringDecrypt("6001404e0e") + map12.get(AppListDetailCallback.stringDecrypt("2741")));
                        intent10.putExtra(AppListDetailCallback.stringDecrypt("3e53505651514a4d"), AppListFragment.getPosition(callback6.pageCallback.fragment));
                        callback6.pageCallback.fragment.startActivity(intent10);
                        return;
                    }
                        Intent intent11 = new Intent(callback6.pageCallback.fragment.requireContext(), AppDetailsActivity.class);
                        // As in kind 16, every occurrence of the fixed substring is stripped from
                        // the name before it is sent.
                        intent11.putExtra(AppListDetailCallback.stringDecrypt("3a51515445"), String.valueOf(map12.get(AppListDetailCallback.stringDecrypt("204340447672414c"))).replace(AppListDetailCallback.stringDecrypt("60035d57"), ""));
                        intent11.putExtra(AppListDetailCallback.stringDecrypt("3d565f53"), String.valueOf(map12.get(AppListDetailCallback.stringDecrypt("3d565f53"))));
                        intent11.putExtra(AppListDetailCallback.stringDecrypt("3a514844"), String.valueOf(map12.get(AppListDetailCallback.stringDecrypt("3a514844"))));
                        intent11.putExtra(AppListDetailCallback.stringDecrypt("2748404a4e"), AppListDetailCallback.stringDecrypt("26504c484f05594c0a48404a4e0715544c59594c4c0d01404e0e0a48404a4e060a46400c") + map12.get(AppListDetailCallback.stringDecrypt("274640")));
                        // As in the other details branches, the row id comes from getListmap at
                        // position, not from map12.
                        intent11.putExtra(AppListDetailCallback.stringDecrypt("3b4b52"), AppListDetailCallback.stringDecrypt("26504c48") + LoadingDialog.between(AppListFragment.getKey(callback6.pageCallback.fragment), AppListDetailCallback.stringDecrypt("26504c48"), AppListDetailCallback.stringDecrypt("6001404e0e")) + AppListDetailCallback.stringDecrypt("6001404e0e") + ((HashMap) AppListFragment.getListmap(callback6.pageCallback.fragment).get(position)).get(AppListDetailCallback.stringDecrypt("2741")));
                        intent11.putExtra(AppListDetailCallback.stringDecrypt("2249564b"), new Gson().toJson(AppListFragment.getList(callback6.pageCallback.fragment)));
                        intent11.putExtra(AppListDetailCallback.stringDecrypt("3e53505651514a4d"), AppListFragment.getPosition(callback6.pageCallback.fragment));
                        callback6.pageCallback.fragment.startActivity(intent11);
                        return;
            case 14:
                HashMap map13 = (HashMap) trigger;
                FolderRefreshCallback callback7 = (FolderRefreshCallback) this.target;
                // Kind 14 runs inside LanzouFolderActivity itself. Both the URL base and the
                // integer extra are taken from the Intent that started the current activity, so
                // opening a nested folder carries the same base and value forward.
                if (String.valueOf(map13.get(FolderRefreshCallback.stringDecrypt("5e2a232f"))).equals(FolderRefreshCallback.stringDecrypt("432b2930")) && !String.valueOf(map13.get(FolderRefreshCallback.stringDecrypt("592d3438"))).contains(FolderRefreshCallback.stringDecrypt("cb4021536f3d63712d"))) {
                    // As in the other kinds, failure to resolve the action Intent is logged and
                    // the click ends there.
                    try {
                        Intent intent12 = new Intent();
                        intent12.setAction(FolderRefreshCallback.stringDecrypt("4c3f3a262d363d7a77372a213b2a6a7f32272d363170482f3c22"));
                        intent12.setData(Uri.parse(String.valueOf(map13.get(FolderRefreshCallback.stringDecrypt("58372e")))));
                        callback7.loadTask.activity.startActivity(intent12);
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    }
                } else if (String.valueOf(map13.get(FolderRefreshCallback.stringDecrypt("592d3438"))).contains(FolderRefreshCallback.stringDecrypt("cb4021536f3d63712d"))) {
                    Intent intent13 = new Intent(callback7.loadTask.activity.context, LanzouFolderActivity.class);
                    // The base value is the URL this folder activity was itself started with. If
                    // that extra is absent, null is handed to LoadingDialog.between.
                    intent13.putExtra(FolderRefreshCallback.stringDecrypt("58372e"), FolderRefreshCallback.stringDecrypt("452c3034") + LoadingDialog.between(callback7.loadTask.activity.getIntent().getStringExtra(FolderRefreshCallback.stringDecrypt("58372e")), FolderRefreshCallback.stringDecrypt("452c3034"), FolderRefreshCallback.stringDecrypt("037d3c3272")) + FolderRefreshCallback.stringDecrypt("037d3c3272") + map13.get(FolderRefreshCallback.stringDecrypt("443d")));
                    // getIntExtra falls back to 0 when the launching Intent lacks this extra,
                    // which matches the fixed 0 that kind 16 sends.
                    intent13.putExtra(FolderRefreshCallback.stringDecrypt("5d2f2c2a2d2d3631"), callback7.loadTask.activity.getIntent().getIntExtra(FolderRefreshCallback.stringDecrypt("5d2f2c2a2d2d3631"), 0));
                    callback7.loadTask.activity.startActivity(intent13);
                    return;
                } else {
                    // This is the details fallback for a folder row. The list data comes from
                    // LanzouFolderActivity's own getList and getListmap.
                    Intent intent14 = new Intent(callback7.loadTask.activity.context, AppDetailsActivity.class);
                    intent14.putExtra(FolderRefreshCallback.stringDecrypt("592d2d2839"), String.valueOf(map13.get(FolderRefreshCallback.stringDecrypt("433f3c380a0e3d30"))).replace(FolderRefreshCallback.stringDecrypt("037f212b"), ""));
                    intent14.putExtra(FolderRefreshCallback.stringDecrypt("5e2a232f"), String.valueOf(map13.get(FolderRefreshCallback.stringDecrypt("5e2a232f"))));
                    intent14.putExtra(FolderRefreshCallback.stringDecrypt("592d3438"), String.valueOf(map13.get(FolderRefreshCallback.stringDecrypt("592d3438"))));
                    intent14.putExtra(FolderRefreshCallback.stringDecrypt("44343c3632"), FolderRefreshCallback.stringDecrypt("452c30343379253076343c36327b69283025253030717d3c327276343c36327a763a3c70") + map13.get(FolderRefreshCallback.stringDecrypt("443a3c")));
                    // The base is read from the launching Intent again rather than computed once,
                    // so both the folder and details branches use the same source value.
                    intent14.putExtra(FolderRefreshCallback.stringDecrypt("58372e"), FolderRefreshCallback.stringDecrypt("452c3034") + LoadingDialog.between(callback7.loadTask.activity.getIntent().getStringExtra(FolderRefreshCallback.stringDecrypt("58372e")), FolderRefreshCallback.stringDecrypt("452c3034"), FolderRefreshCallback.stringDecrypt("037d3c3272")) + FolderRefreshCallback.stringDecrypt("037d3c3272") + ((HashMap) LanzouFolderActivity.getListmap(callback7.loadTask.activity).get(position)).get(FolderRefreshCallback.stringDecrypt("443d")));
                    intent14.putExtra(FolderRefreshCallback.stringDecrypt("41352a37"), new Gson().toJson(LanzouFolderActivity.getList(callback7.loadTask.activity)));
                    intent14.putExtra(FolderRefreshCallback.stringDecrypt("5d2f2c2a2d2d3631"), callback7.loadTask.activity.getIntent().getIntExtra(FolderRefreshCallback.stringDecrypt("5d2f2c2a2d2d3631"), 0));
                    callback7.loadTask.activity.startActivity(intent14);
                    return;
                }

            // Kind 0 and every kind without its own case end here, so an unmatched kind has its
            // target cast to OneFragment and treated as a banner click.
            case 0:
            default:
                OneFragment.onBannerClick((OneFragment) this.target, view, (HashMap) trigger, position);
        }
    }

}
