package com.app.music.fragment2;

import android.view.View;
import android.webkit.WebSettings;

import com.app.music.http.RequestBuilder;
import com.app.music.http.RequestFactory;
import com.app.music.utils.LoadingDialog;
import com.app.music.utils.ParsedResultTask;
import com.app.niu666.databinding.FragmentAppListBinding;

import java.util.HashMap;

/**
 * Reply to the GET of AppListFragment's folder page, the twin of AppListCallback's list branch
 * (kind 0, first page) and MusicPlayCallback's list branch (kind 1, next page): the page fields are
 * scraped and the file list is asked for; AppListDetailCallback takes the reply.
 */
public final class AppListPageCallback extends ParsedResultTask {
    public final AppListFragment fragment;
    public final int kind;

    public AppListPageCallback(AppListFragment fragment, int kind) {
        super(1);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object element) {
        String response3 = (String) element;
        try {
            // requireContext throws when the fragment is detached. The catch below then calls
            // onFailure instead of building a request.
            fragment.requireContext();
            // Kind 0 scrapes and stores every page field. Kind 1 reuses the fields stored from the
            // first page, with page already advanced, and cuts only the request address.
            if (kind == 0) {
                // Most fields are cut from this section. page, title and token are cut from the
                // whole response, at a name found in this section plus a suffix.
                String responseData = LoadingDialog.between(response3, AppListCallback.decodeXorHexAlt("093a32243e342f28676f262c2064287b"), AppListCallback.decodeXorHexAlt("865a23515631"));
                AppListFragment.setLinkType(fragment, LoadingDialog.between(responseData, AppListCallback.decodeXorHexAlt("48623d7634"), AppListCallback.decodeXorHexAlt("43")));
                AppListFragment.setFolderId(fragment, LoadingDialog.between(responseData, AppListCallback.decodeXorHexAlt("486826246a34"), AppListCallback.decodeXorHexAlt("43")));
                AppListFragment.setUserId(fragment, LoadingDialog.between(responseData, AppListCallback.decodeXorHexAlt("487b35246a3434"), AppListCallback.decodeXorHexAlt("4822")));
                // The key for this lookup in response3 is itself cut from responseData.
                // So this step depends on responseData having been extracted successfully.
                AppListFragment.setPage(fragment, LoadingDialog.between(response3, LoadingDialog.between(responseData, AppListCallback.decodeXorHexAlt("487e3e6934"), AppListCallback.decodeXorHexAlt("43")) + AppListCallback.decodeXorHexAlt("4f34"), AppListCallback.decodeXorHexAlt("54")));
                AppListFragment.setReplyText(fragment, LoadingDialog.between(responseData, AppListCallback.decodeXorHexAlt("487c3e3c7e3434"), AppListCallback.decodeXorHexAlt("4822")));
                // Like page, title and token need responseData for their name before they can be
                // found in response3.
                AppListFragment.setTitle(fragment, LoadingDialog.between(response3, LoadingDialog.between(responseData, AppListCallback.decodeXorHexAlt("487a7a34"), AppListCallback.decodeXorHexAlt("43")) + AppListCallback.decodeXorHexAlt("4f34342e"), AppListCallback.decodeXorHexAlt("48")));
                AppListFragment.setToken(fragment, LoadingDialog.between(response3, LoadingDialog.between(responseData, AppListCallback.decodeXorHexAlt("48656534"), AppListCallback.decodeXorHexAlt("43")) + AppListCallback.decodeXorHexAlt("4f34342e"), AppListCallback.decodeXorHexAlt("48")));
                AppListFragment.setUploadKey(fragment, LoadingDialog.between(responseData, AppListCallback.decodeXorHexAlt("487b2c7e34"), AppListCallback.decodeXorHexAlt("43")));
                // The folder parse is isolated in its own try. A failure here still lets the
                // request below be sent.
                try {
                    // Folders are parsed only when the marker occurs in the response. Otherwise
                    // listmap keeps just the top list.
                    if (response3.contains(AppListCallback.decodeXorHexAlt("537124367f6a26243b2967366626337164263337202a21283e7935"))) {
                        String folderData = LoadingDialog.between(response3, AppListCallback.decodeXorHexAlt("537124367f6a26243b2967366626337164263337202a21283e7935"), "");
                        String[] folders = folderData.split(AppListCallback.decodeXorHexAlt("537124367f6a26243b2967366626337164263337202a21283e7935"));
                        // Folder maps are added to the fragment's folder list before being
                        // copied into listmap. So listmap only grows when at least one folder
                        // was parsed.
                        if (folders.length != 0) {
                            for (String fd : folders) {
                                // Each folder map gets four keys, and the fourth holds the same
                                // fixed value for every folder.
                                HashMap<String, Object> map = new HashMap<>();
                                String fileName = LoadingDialog.between(fd, AppListCallback.decodeXorHexAlt("0d2a2b21253c3433322377662e376d"), AppListCallback.decodeXorHexAlt("46"));
                                map.put(AppListCallback.decodeXorHexAlt("062325"), fileName);
                                String href = LoadingDialog.between(fd, AppListCallback.decodeXorHexAlt("537124367f6a26243b2967366d262c20222625216e35"), AppListCallback.decodeXorHexAlt("53712436"));
                                map.put(AppListCallback.decodeXorHexAlt("0126252113172429"), href);
                                String name = LoadingDialog.between(fd, AppListCallback.decodeXorHexAlt("53746861333e2a7236"), AppListCallback.decodeXorHexAlt("4d"));
                                map.put(AppListCallback.decodeXorHexAlt("0624"), name);
                                map.put(AppListCallback.decodeXorHexAlt("1b342d21"), AppListCallback.decodeXorHexAlt("884c12754b157450136b523e4459384a76247a6834786e20694c2f"));
                                AppListFragment.getFolder(fragment).add(map);
                            }
                            // Everything in the folder list is appended, including entries
                            // from earlier calls that are still there.
                            AppListFragment.getListmap(fragment).addAll(AppListFragment.getFolder(fragment));
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                RequestBuilder build = RequestFactory.createBuilder();
                // The address joins a fixed prefix, the part cut from the folder address, a fixed
                // piece and a path cut from responseData.
                build.url = AppListCallback.decodeXorHexAlt("0735292d") + LoadingDialog.between(AppListFragment.getKey(fragment), AppListCallback.decodeXorHexAlt("0735292d"), AppListCallback.decodeXorHexAlt("4164252b6b")) + AppListCallback.decodeXorHexAlt("4164252b") + LoadingDialog.between(responseData, AppListCallback.decodeXorHexAlt("1a2e376533332e"), AppListCallback.decodeXorHexAlt("48"));
                build.header(AppListCallback.decodeXorHexAlt("3a0f3f3e76450f2b2233"), WebSettings.getDefaultUserAgent(fragment.context));
                // All eight parameters come from the fields stored above, so a field whose cut
                // failed is sent as it was stored.
                build.param(AppListCallback.decodeXorHexAlt("033d"), AppListFragment.getLinkType(fragment));
                build.param(AppListCallback.decodeXorHexAlt("092624"), AppListFragment.getFolderId(fragment));
                build.param(AppListCallback.decodeXorHexAlt("1a3524"), AppListFragment.getUserId(fragment));
                build.param(AppListCallback.decodeXorHexAlt("1f3e"), AppListFragment.getPage(fragment));
                build.param(AppListCallback.decodeXorHexAlt("1d3e3c"), AppListFragment.getReplyText(fragment));
                build.param(AppListCallback.decodeXorHexAlt("1b"), AppListFragment.getTitle(fragment));
                build.param(AppListCallback.decodeXorHexAlt("04"), AppListFragment.getToken(fragment));
                build.param(AppListCallback.decodeXorHexAlt("1a2c"), AppListFragment.getUploadKey(fragment));
                // The detail callback reads this callback's kind to decide whether the list is
                // replaced or appended to.
                build.build().execute(new AppListDetailCallback(this));
            } else {
                // For a next page, the response is used only to cut the request address. The
                // stored fields are not refreshed from it.
                String host = LoadingDialog.between(response3, MusicPlayCallback.decodeHexXor63("057971677d776c6b242c656f63276b38"), MusicPlayCallback.decodeHexXor63("8a1960121572"));
                RequestBuilder builder = RequestFactory.create();
                // The URL is built from three parts: a decoded prefix, the part cut from the folder
                // address of the fragment, and the host cut from the response.
                builder.url = MusicPlayCallback.decodeHexXor63("0b766a6e") + LoadingDialog.between(AppListFragment.getKey(fragment), MusicPlayCallback.decodeHexXor63("0b766a6e"), MusicPlayCallback.decodeHexXor63("4d27666828")) + MusicPlayCallback.decodeHexXor63("4d276668") + LoadingDialog.between(host, MusicPlayCallback.decodeHexXor63("166d742670706d"), MusicPlayCallback.decodeHexXor63("44"));
                builder.addHeader(MusicPlayCallback.decodeHexXor63("364c7c7d35064c686170"), WebSettings.getDefaultUserAgent(fragment.context));
                builder.addParam(MusicPlayCallback.decodeHexXor63("0f7e"), AppListFragment.getLinkType(fragment));
                builder.addParam(MusicPlayCallback.decodeHexXor63("056567"), AppListFragment.getFolderId(fragment));
                builder.addParam(MusicPlayCallback.decodeHexXor63("167667"), AppListFragment.getUserId(fragment));
                builder.addParam(MusicPlayCallback.decodeHexXor63("137d"), AppListFragment.getPage(fragment));
                builder.addParam(MusicPlayCallback.decodeHexXor63("117d7f"), AppListFragment.getReplyText(fragment));
                builder.addParam(MusicPlayCallback.decodeHexXor63("17"), AppListFragment.getTitle(fragment));
                builder.addParam(MusicPlayCallback.decodeHexXor63("08"), AppListFragment.getToken(fragment));
                builder.addParam(MusicPlayCallback.decodeHexXor63("166f"), AppListFragment.getUploadKey(fragment));
                builder.build().execute(new AppListDetailCallback(this));
            }
        } catch (Exception e3) {
            // An exception in either branch, including in building the request, ends the refresh
            // or load-more through onFailure.
            e3.printStackTrace();
            onFailure(e3);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        FragmentAppListBinding binding = fragment.binding;
        // A first-page failure shows the error panel. A next-page failure only ends the footer, so
        // the loaded rows stay on screen.
        if (kind == 0) {
            binding.srl.finishRefresh(false);
            binding.layout.setVisibility(View.VISIBLE);
            binding.rv.setVisibility(View.INVISIBLE);
        } else {
            binding.srl.finishLoadMore(false);
        }
    }
}
