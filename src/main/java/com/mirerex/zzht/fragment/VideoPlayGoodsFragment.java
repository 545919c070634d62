/*
 * Lists the goods attached to a live video, taking them from the LiveBean passed to newInstance or
 * resetData, and opens the commodity details screen when an item is tapped. setNewData is the only
 * render path: it fills the adapter when the bean has goods and otherwise shows the error stub.
 */
package com.mirerex.zzht.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.fragment.mainvideo.room.VideoPlayGoodsAdapter;
import com.mirerex.zzht.utils.FileUtil;

import java.util.List;

public class VideoPlayGoodsFragment extends BaseFragment {
    private View mConvertView;

    private RecyclerView mRecyclerView;

    private VideoPlayGoodsAdapter mAdapter;

    private Context mContext;

    private ViewStub mErrorStub;
    private LinearLayoutManager mManager;

    private List<GoodsEntity> lists;

    /**
     * Source of both the list and the extras sent on a click; when it is null, only the error stub
     * is shown.
     */
    private LiveBean mLiveBean;

    /**
     * The bean goes into the arguments as a Serializable and is read back in onCreateView, so
     * LiveBean has to stay serializable.
     */
    public static VideoPlayGoodsFragment newInstance(LiveBean liveBean){

        Bundle args = new Bundle();

        VideoPlayGoodsFragment tabFragment = new VideoPlayGoodsFragment();

        args.putSerializable("liveBean",liveBean);

        tabFragment.setArguments(args);

        return tabFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mConvertView = inflater.inflate(R.layout.fragment_video_play_goods,container,false);


        if(getArguments() != null){
            mLiveBean = (LiveBean)getArguments().getSerializable("liveBean");
        }

        initView();

        return mConvertView;

    }

    private void initView(){
        mRecyclerView = (RecyclerView)mConvertView.findViewById(R.id.recycler);

        mErrorStub = (ViewStub) mConvertView.findViewById(R.id.vb_error_layout_stub);

        mManager = new LinearLayoutManager(mContext);

        mManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(mManager);

        mAdapter = new VideoPlayGoodsAdapter(mContext);

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new VideoPlayGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoodsEntity entity, int position, View view) {
                // Taps are ignored until a live bean is present, because its id and type fill the
                // extras for the details screen.
                if(entity != null && mLiveBean != null){

                    Intent intent = new Intent(mContext, ThreeCommodityDetailsActivity.class);
                    intent.putExtra("type_way", "noyulan");
                    intent.putExtra("strType", "yg");

                    // The row's header image is turned into bytes and passed along only when the
                    // row holds that view; otherwise the extra is left out.
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_item_goods_header);
                    if (imageView != null) {
                        Drawable drawable = imageView.getDrawable();
                        byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                        intent.putExtra("goodsImage", bytes);
                    }

                    // goodsId is sent as a string, while liveId and source_id both carry the live
                    // id and source_type carries the bean's type.
                    intent.putExtra("goodsId", String.valueOf(entity.getGoodsId()));

                    intent.putExtra("liveId", mLiveBean != null ? mLiveBean.getLiveId() : 0);

                    intent.putExtra("source_type", mLiveBean != null ? mLiveBean.getType() : 3);

                    intent.putExtra("source_id", mLiveBean != null ? mLiveBean.getLiveId() : 0);

                    mContext.startActivity(intent);

                }
            }
        });

        // Rendering happens after the adapter is attached, because setNewData skips the adapter
        // while it is null.
        setNewData();
    }

    private void setNewData(){

        // The error stub shows when the bean is missing, its goods are null or the list is empty;
        // in those cases setData is not called, so the adapter keeps any rows it held before.
        if(mLiveBean != null){
            lists = mLiveBean.getGoods();

            if(lists != null && mAdapter != null){
                if(lists.size() > 0){
                    mAdapter.setData(lists);

                    mErrorStub.setVisibility(View.GONE);
                }else{
                    mErrorStub.setVisibility(View.VISIBLE);
                }
            }else{
                mErrorStub.setVisibility(View.VISIBLE);
            }

        }else{
            mErrorStub.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Swaps the bean and renders again; the click listener reads mLiveBean at tap time, so taps
     * also use the new bean.
     */
    public void resetData(LiveBean newLiveBean){
        this.mLiveBean = newLiveBean;

        setNewData();
    }
}
