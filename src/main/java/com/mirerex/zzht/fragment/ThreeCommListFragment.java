/*
 * Shows the product-detail section for the item held in the static
 * ThreeCommodityDetailsActivity.newCommBean. onCreate copies the supplier goods id and the detail
 * list from that bean, and onCreateView then picks one of two layouts. With a positive supplier
 * id, the first entry's detail name is rendered as HTML in an X5 web view, whose client rescales
 * images once the page loads. Otherwise each entry is inflated as a text-and-image row and
 * appended to a LinearLayout inside a ScrollView. onCreate must run first so the id and list are
 * set; if the bean is null the id stays 0 and the list stays empty.
 */
package com.mirerex.zzht.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.ThreeBomCommListAdapter;
import com.mirerex.zzht.bean.GoodsDetailsEntity;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.utils.X5WebView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在售商品说明 碎片预设
 */
public class ThreeCommListFragment extends BaseFragment {

    private View view;

    private ListView  listview;

    private ThreeBomCommListAdapter adapter;

    private List<GoodsDetailsEntity> mList = new ArrayList<>();

    private LinearLayout linAddView;

    private TextView textView;

    private GoodsDetailsEntity goodsDetailsEntity = null;

    private ScrollView scrollView;

    private String str;

    Map<String, GlideDrawable> drawableMap = new HashMap<String,GlideDrawable>();

    private int supplierGoodsId;

    private NewCommBean newCommBean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the host activity is already finishing, the bean is not read, so the id stays 0 and
        // the list stays empty.
        if (getActivity().isFinishing()){
            return;
        }
        // The id and the list are taken together only when the detail list exists; a bean without
        // a list leaves supplierGoodsId at 0, which sends onCreateView to the row layout.
        if (ThreeCommodityDetailsActivity.newCommBean != null){

            if (ThreeCommodityDetailsActivity.newCommBean.getGoodsDetails() != null){
                supplierGoodsId = ThreeCommodityDetailsActivity.newCommBean.getSupplierGoodsId();
                mList = ThreeCommodityDetailsActivity.newCommBean.getGoodsDetails();
            }
        }

    }


    /**
     * Runs a script that sets every img element to width 100% and height auto, so images fit the
     * web view's width and keep their aspect ratio; it is called from onPageFinished, after the
     * document exists.
     */
    private void imgReset(WebView webView) {
        String js = "javascript:(function(){" +
                "var objs = " + "document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i]; " +
                "      img.style.width = '100%'; " +
                "      img.style.height = 'auto'; " +
                "  }" +
                "})()";
        webView.loadUrl(js);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A positive supplier id selects the web layout; 0 or a negative id selects the row
        // layout.
        if (supplierGoodsId > 0){
            view = inflater.inflate(R.layout.fragment_three_comm_list_web, null);

            X5WebView mWebView = (X5WebView) view.findViewById(R.id.ad_webview);

            // Single-column layout plus overview mode make the HTML fit the screen width instead
            // of needing horizontal scrolling.
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            mWebView.setWebViewClient(new MyWebViewClient());

            mWebView.getSettings().setLoadWithOverviewMode(true);

            // Only the first entry is used in this branch, and its detail name is loaded as HTML
            // markup; with an empty list, a null entry or a blank name the web view stays empty.
            if (mList != null){
                if (mList.size() > 0){
                    GoodsDetailsEntity goodsDetailsEntity = mList.get(0);

                    if (goodsDetailsEntity != null){
                        if (!TextUtils.isEmpty(goodsDetailsEntity.getDetailName())){
                            mWebView.loadData(goodsDetailsEntity.getDetailName(), "text/html", "uft-8");
                        }
                    }
                }
            }
        }else {
            view = inflater.inflate(R.layout.fragment_three_comm_list, null);

            scrollView = (ScrollView) view.findViewById(R.id.three_frag_listview);

            linAddView = (LinearLayout) view.findViewById(R.id.three_bom_list_lin);
            // One row is built per entry. A blank name hides the row's text and a blank image
            // hides its picture, so an entry with both blank still adds an empty row.
            if (!mList.isEmpty()){

                int size = mList.size();

                for (int i = 0; i < size; i++) {
                    // Inflating with linAddView as parent but attachToRoot false gives the row
                    // that parent's layout params; the row is attached explicitly at the end of
                    // the loop.
                    View addView = getActivity().getLayoutInflater().inflate(R.layout.three_bom_commlist_xml, linAddView, false);

                    textView = (TextView) addView.findViewById(R.id.three_bom_commlist_text);

                    ImageView imageView = (ImageView) addView.findViewById(R.id.three_bom_commlist_img);
                    if (StringUtils.isBlank(mList.get(i).getDetailName())){
                        textView.setVisibility(View.GONE);
                    }else {

                        str = "" + mList.get(i).getDetailName();
                        // Removes U+FFFC object replacement characters from the text before it is
                        // shown.
                        str = str.replaceAll("\uFFFC", "");
                        textView.setText(str);
                    }
                    if (StringUtils.isBlank(mList.get(i).getDetailImg())){
                        imageView.setVisibility(View.GONE);
                    }else {

                        // Paths containing "/storage/emulated" are loaded as given; any other path
                        // is prefixed with ZzhtConstants.ZZHT_URL_TEST, e.g. "/img/a.jpg" becomes
                        // that prefix followed by "/img/a.jpg". Both branches skip the memory and
                        // disk caches and show zhanweitu while loading and on error.
                        if (mList.get(i).getDetailImg().contains("/storage/emulated")){
                            Glide.with(getActivity()).load(mList.get(i).getDetailImg())
                                    .placeholder(R.drawable.zhanweitu).skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.zhanweitu).into(imageView);
                        }else{
                            Glide.with(getActivity()).load(ZzhtConstants.ZZHT_URL_TEST+ mList.get(i).getDetailImg())
                                    .placeholder(R.drawable.zhanweitu).skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.zhanweitu).into(imageView);
                        }
                    }

                    linAddView.addView(addView);
                }
            }
        }

        return view;
    }

    /**
     * Creates the fragment with the position stored under the argument key "p".
     */
    public static ThreeCommListFragment getInstance(int position) {
        ThreeCommListFragment sf = new ThreeCommListFragment();
        Bundle args = new Bundle();
        args.putInt("p", position);
        sf.setArguments(args);
        return sf;
    }

    /**
     * Keeps link navigation inside the same web view, because shouldOverrideUrlLoading returns
     * true, and rescales images after each page finishes loading.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the added rows and drops the container reference when the fragment is destroyed.
        if (linAddView != null){
            linAddView.removeAllViews();
            linAddView = null;
        }
    }
}
