/*
 * Shows a list of product comments, one row per EvaluationLanguage, with avatar, nickname, date,
 * text, spec label and a grid of comment images. getView reuses rows through a MyViewHolder kept
 * as the view tag. It then sets every field on each call, clearing or hiding whatever the item
 * lacks, so a recycled row shows nothing from its previous item. Tapping a grid image opens
 * ImagePreviewActivity3 with that row's image list and the tapped index. getStatusHeight stands
 * apart from the list binding and reads the status bar height by reflection.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.EvaluationLanguage;
import com.mirerex.zzht.photo.ImageInfo;
import com.mirerex.zzht.photo.ImagePreviewActivity3;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CommodityCommentAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list show up once
     * notifyDataSetChanged is called.
     */
    private List<EvaluationLanguage> mList;
    private List<String> list_url = new ArrayList<>();
    private CommentImageRecyAdapter adapter;

    public CommodityCommentAdapter2(Context context, List<EvaluationLanguage> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        // A new row is inflated only when no view is offered for reuse; the holder keeps the
        // findViewById results for later calls.
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.commodity_comment_list_item2, null);
            holder.commodity_comment_img = (CircleImageView) convertView.findViewById(R.id.commodity_comment_img);
            holder.commodity_comment_name = (TextView) convertView.findViewById(R.id.commodity_comment_name);
            holder.commodity_comment_tiem = (TextView) convertView.findViewById(R.id.commodity_comment_tiem);
            holder.commodity_comment_content = (TextView) convertView.findViewById(R.id.commodity_comment_content);
            holder.recyclerView = (GridView) convertView.findViewById(R.id.comment_recy);
            holder.commodity_comment_standard = (TextView) convertView.findViewById(R.id.commodity_comment_standard);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // The grid is shown only when the comment has at least one image; a null list and an empty
        // list both hide it.
        if (mList.get(position).getImgs()!=null&&mList.get(position).getImgs().size()>0){
            holder.recyclerView.setVisibility(View.VISIBLE);
            final ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            // If the first image name has no "-", img_str is the whole name. For "a-b-c",
            // img_str becomes "a-b".
            String str = mList.get(position).getImgs().get(0).getName();
            String[] strs = str.split("-");
            String img_str = strs.length > 1 ? strs[0]+"-"+strs[1] : str;
            // Only names containing "original" become preview entries, each used as both thumbnail
            // and big image and prefixed with ZzhtConstants.ZZHT_URL_TEST. If no name matches, the
            // grid stays visible with an empty adapter.
            for (int i = 0 ; i<mList.get(position).getImgs().size();i++){
                if (mList.get(position).getImgs().get(i).getName().indexOf("original")!=-1){
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(i).getName());
                    info.setBigImageUrl(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(i).getName());
                    imageInfo.add(info);
                }
            }
            CommEvaluateImgAdapter imgAdapter = new CommEvaluateImgAdapter(context,imageInfo);
            holder.recyclerView.setAdapter(imgAdapter);
            // The click's position parameter shadows the row position, so CURRENT_ITEM is the
            // tapped cell's index within imageInfo; for example, the second picture gives 1.
            holder.recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intentPreview = new Intent(context, ImagePreviewActivity3.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IMAGE_INFO", imageInfo);
                    bundle.putInt("CURRENT_ITEM", position);
                    intentPreview.putExtras(bundle);
                    context.startActivity(intentPreview);
                }
            });
        }else {
            holder.recyclerView.setVisibility(View.GONE);
        }

        // The avatar is cleared when this comment has no user or icon, so a recycled row does
        // not keep the previous avatar.
        if (mList.get(position).getUserDTO()!=null&&mList.get(position).getUserDTO().getIcon()!=null){
            GlideUtils.loadHeadImage(context,mList.get(position).getUserDTO().getIcon(),
                    holder.commodity_comment_img);
        }else {
            holder.commodity_comment_img.setImageDrawable(null);
        }
        if (mList.get(position).getUserDTO()!=null&&mList.get(position).getUserDTO().getNickname()!=null){
            holder.commodity_comment_name.setText(""+mList.get(position).getUserDTO().getNickname());
        }else {
            holder.commodity_comment_name.setText("");
        }
        // A createTime of 0 counts as unset and gives empty text. Any other value is taken as
        // epoch milliseconds and formatted as yyyy-MM-dd in the default time zone.
        if (mList.get(position).getCreateTime()!=0){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Long time = new Long(mList.get(position).getCreateTime());
            String date = simpleDateFormat.format(time);
            holder.commodity_comment_tiem.setText(""+date);
        }else {
            holder.commodity_comment_tiem.setText("");
        }
        if (mList.get(position).getContent()!=null){
            holder.commodity_comment_content.setText(""+mList.get(position).getContent());
        }else {
            holder.commodity_comment_content.setText("");
        }
        // With no size, the label keeps only its prefix, so the row still shows the spec heading.
        if (mList.get(position).getGoodsSize()!=null){
            holder.commodity_comment_standard.setText("规格: "+mList.get(position).getGoodsSize());
        }else {
            holder.commodity_comment_standard.setText("规格:");
        }
        return convertView;
    }

    /**
     * Reads the status_bar_height resource id from the internal dimen class by reflection and
     * resolves it to pixels. Any failure along the way is printed, and -1 is returned.
     */
    public int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }


    /**
     * Views looked up once per inflated row; the field named recyclerView holds a GridView.
     */
    public class MyViewHolder {
        CircleImageView commodity_comment_img;
        TextView commodity_comment_name;
        TextView commodity_comment_tiem;
        TextView commodity_comment_content;
        GridView recyclerView;
        TextView commodity_comment_standard;
    }
}
