/*
 * Fills pages of a zhpan banner view from BannerBean items. Each page loads the bean's image
 * through Glide at full size with a cross-fade, shows its title, and sends card clicks to
 * onBannerClick. That method either opens BrowserActivity with the bean's title and URL as extras,
 * or starts an implicit intent whose data is the URL. The type tag, extra keys and intent action
 * all come from stringDecrypt, which uses the same pair-and-XOR-chain scheme as the audio adapter
 * with different constants.
 */
package com.app.niu666.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.music.BrowserActivity;
import com.app.music.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.app.niu666.bean.BannerBean;

public class BannerAdapter extends BaseBannerAdapter<BannerBean> {

    @Override
    public void bindData(BaseViewHolder<BannerBean> holder, BannerBean data, int position, int pageSize) {

        // These ids must exist in item_homepage_banner, the layout returned by getLayoutId.
        MaterialCardView cardView = holder.findViewById(R.id.cv);
        AppCompatImageView adImage = holder.findViewById(R.id.image);
        AppCompatTextView name = holder.findViewById(R.id.title_text);

        // Glide request bound to the lifecycle of the fragment or activity hosting the image view
        RequestBuilder<Drawable> builder = Glide.with(adImage).load(data.image);
        // SIZE_ORIGINAL makes Glide decode the image at its own pixel size instead of fitting it
        // to the view.
        builder.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        builder.transition(DrawableTransitionOptions.withCrossFade()).into(adImage);

        name.setText(data.title);

        // The lambda captures this page's bean, so a click always acts on the data bound at that
        // position.
        cardView.setOnClickListener(view -> onBannerClick(data, view));
    }

    public static void onBannerClick(BannerBean data, View view) {
        // String.valueOf lets a null type be compared without a NullPointerException.
        if (String.valueOf(data.type).equals(stringDecrypt("", 32))) {
            Intent main = new Intent(view.getContext(), BrowserActivity.class);
            // String.valueOf makes null title or url fields arrive as the text "null".
            main.putExtra(stringDecrypt("", 32), String.valueOf(data.title));
            main.putExtra(stringDecrypt("", 32), String.valueOf(data.url));
            view.getContext().startActivity(main);
        } else {
            try {
                Intent main = new Intent();
                main.setAction(stringDecrypt("", 32));
                // Uri.parse throws on a null url, and startActivity throws when no activity
                // handles the intent; both land in the catch below.
                main.setData(Uri.parse(data.url));
                view.getContext().startActivity(main);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_homepage_banner;
    }

    public static String stringDecrypt(String s, int key) {
        try {
            int end = s.length() / 2;
            byte[] secureID;
            String rand = "";
            char[] charArray = s.toCharArray();
            byte[] hexData = new byte[end];
            for (int k = 0; k < end; k++) {
                hexData[k] = (byte) (((rand.indexOf(charArray[k * 2])) << 4) | rand.indexOf(charArray[k * 2 + 1]));
            }
            int i;
            secureID = new byte[hexData.length];
            // With key 32, tt is 32 XOR 4 = 36; the first byte is XORed with 29 rather than 125 as
            // in the audio adapter.
            byte tt = (byte) (key ^ '\004');
            byte t = (byte) (hexData[0] ^ 29);
            secureID[0] = t;
            for (i = 1; i < secureID.length; i++) {
                t = (byte) (t ^ hexData[i] ^ tt);
                secureID[i] = t;
            }
            byte[] decrypted = secureID;
            String value = new String(decrypted, "");
            return value;
        } catch (Exception e) {
            // Any failure prints the stack trace and yields an empty string, so a failed tag never
            // matches a non-empty type.
            e.printStackTrace();
        }
        return "";
    }
}
