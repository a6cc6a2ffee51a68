/*
 * Binds recommended-course rows. A cover image and a circular avatar are loaded through Glide with
 * fixed suffixes appended to their URLs, alongside the title, description, author name and a
 * two-decimal price after a yuan sign. The description is also rendered as HTML in an embedded
 * WebView. The comma-separated menu string becomes a nested RecyclerView of labels laid out by
 * AutoLineFeedLayoutManager, with a fresh LabelAdapter built on every bind.
 */
package com.quavavo.edu.adapter;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.weight.AutoLineFeedLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<RecommendedCourse, BaseViewHolder> {

    public CourseAdapter(int layoutResId, @Nullable List<RecommendedCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendedCourse item) {
        ImageView iv_picture = helper.getView(R.id.iv_picture);
        ImageView iv_artivle_avator = helper.getView(R.id.iv_avator);
        Glide.with(mContext).load(item.getPicture() + "!200.125").into(iv_picture);
        Glide.with(mContext).load(item.getAvatar() + "!80.80")
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_artivle_avator);
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_content, item.getJieshao())
                .setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_money, "¥" + String.format("%.2f", item.getPrice()));
        WebView detials = helper.getView(R.id.webview);
        // The description is wrapped in a full page whose style strips body, paragraph and div
        // margins and limits images to the view's width, so inline pictures fit the row.
        String html = "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "\t<meta charset=\"utf-8\">\n" +
                "\t<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                "\t\n" +
                "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />\n" +
                "\n" +
                "\t<title>detail</title>\n" +
                "\n" +
                "\t<style>body{border:0;padding:0;margin:0;}img{max-width:100%;border:0;display:block;vertical-align: middle;padding:0;margin:0;}p{border:0;padding:0;margin:0;}div{border:0;padding:0;margin:0;}</style>\n" +
                "</head><body>" + item.getJieshao() + "</body></html>";
        // With a null base URL the page loads as about:blank, so relative links and image paths
        // inside the description have nothing to resolve against.
        detials.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        detials.getSettings().setJavaScriptEnabled(true);
        detials.setWebChromeClient(new WebChromeClient());
        // Each comma-separated part becomes one label, empty inner parts included, while trailing
        // empty parts are dropped by split; for example, "a,b" gives two labels and "a,,b" gives
        // three.
        String[] split = item.getMenu().split(",");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            list.add(split[i]);
        }
        RecyclerView rv_type = helper.getView(R.id.rv_type);
        LabelAdapter labelAdapter = new LabelAdapter(R.layout.item_type_course, list);
        rv_type.setLayoutManager(new AutoLineFeedLayoutManager());
        rv_type.setAdapter(labelAdapter);
    }
}
