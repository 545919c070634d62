/*
 * Shows a vertical list of five rows, each with an image loaded by Glide from one fixed remote
 * address, inside a pager page. getInstance stores the page position under the key "p", and
 * onCreateView reads it back. The fragment therefore needs arguments, which getInstance supplies.
 */
package com.mirerex.zzht.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;

public class PageFragmen2   extends BaseFragment {
    private View view;
    private LinearLayout linAddView;
    String[]titles=new String[]{"aaaaa","1111111","aaaaa","1111111","aaaaa","1111111","aaaaa","1111111","aaaaa","1111111","aaaaa","1111111","aaaaa","1111111","aaaaa","1111111","aaaaa","1111111","aaaaa","1111111"};
    String[]subtitles=new String[]{"bbbbbbb","22222222","bbbbbbb","22222222","bbbbbbb","22222222","bbbbbbb","22222222","bbbbbbb","22222222","bbbbbbb","22222222","bbbbbbb","22222222","bbbbbbb","22222222","bbbbbbb","22222222","bbbbbbb","22222222"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is dereferenced here, so creating the fragment without getInstance throws
        // a NullPointerException.
        getArguments().getInt("p");
        view = inflater.inflate(R.layout.fragment_page_fragmen2, null);
        linAddView = (LinearLayout) view.findViewById(R.id.three_bom_list_lin);
       for (int i=0;i<5;i++){
           // The row's local view hides the field of the same name; attachToRoot is false, so each
           // row gets the container's layout params and is then added explicitly.
           View view = getActivity().getLayoutInflater().inflate(R.layout.three_bom_commlist_xml, linAddView, false);
           TextView commlist_text  = (TextView) view.findViewById(R.id.three_bom_commlist_text);
           ImageView commlist_img = (ImageView) view.findViewById(R.id.three_bom_commlist_img);
           Glide.with(getActivity()).load("http://c.hiphotos.baidu.com/image/h%3D200/sign=1caadd463d87e9505d17f46c2039531b/f11f3a292df5e0fe338f5b845b6034a85fdf72a4.jpg").into(commlist_img);
           linAddView.addView(view);
       }
        // The loop's local variable is out of scope here, so this returns the inflated page, not
        // the last row.
        return view;
    }
    /**
     * Each page gets its own instance, with the position passed through a Bundle so it is restored
     * when the system recreates the fragment.
     */
    public static PageFragmen2 getInstance(int position) {
        PageFragmen2 pager = new PageFragmen2();
        Bundle bundle = new Bundle();
        bundle.putInt("p", position);
        pager.setArguments(bundle);
        return pager;
    }
}
