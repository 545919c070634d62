package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.EvaluationLanguage;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.MyHorizontalScrollView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 商品评论列表适配器
 */
public class CommodityCommentAdapter extends BaseAdapter {

    /**
     * The caller's list, stored by reference and not copied. getCount, getItem and getView all
     * index it, so a null list makes getCount throw.
     */
    private List<EvaluationLanguage> mList;
    /**
     * Used both to inflate row layouts and as the Glide request owner for every image load.
     */
    private Context context;

    /**
     * Both arguments are kept as given. The list must be non-null before the adapter is attached
     * to a list view.
     */
    public CommodityCommentAdapter(Context context,
                                   List<EvaluationLanguage> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // One row per list element. An empty list shows no rows.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the EvaluationLanguage at the position. Callers must cast it back.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holder pattern: findViewById runs only when a row is first inflated. Recycled rows reuse
        // the lookups stored in their tag.
        MyViewHolder viewHolder;
        if (convertView == null) {

            viewHolder = new MyViewHolder();
            // Inflated with no parent, so the layout is created without parent layout params.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.commodity_comment_list_item, null);

            // findviewById
            viewHolder.commodity_comment_img =  (CircleImageView) convertView
                    .findViewById(R.id.commodity_comment_img); // 头像
            viewHolder.commodity_comment_name = (TextView) convertView
                    .findViewById(R.id.commodity_comment_name); // 用户名
            viewHolder.commodity_comment_tiem = (TextView) convertView
                    .findViewById(R.id.commodity_comment_tiem);// 评论时间
            viewHolder.commodity_comment_content = (TextView) convertView
                    .findViewById(R.id.commodity_comment_content); // 评论内容

            viewHolder.comment_horizontal_scroll_view = (MyHorizontalScrollView) convertView
                    .findViewById(R.id.comment_horizontal_scroll_view); // 全部图片控件
            viewHolder.custom_comment_img1 = (ImageView) convertView
                    .findViewById(R.id.custom_comment_img1); // 图片1
            viewHolder.custom_comment_img2 = (ImageView) convertView
                    .findViewById(R.id.custom_comment_img2); // 图片2
            viewHolder.custom_comment_img3 = (ImageView) convertView
                    .findViewById(R.id.custom_comment_img3); // 图片3
            viewHolder.custom_comment_img4 = (ImageView) convertView
                    .findViewById(R.id.custom_comment_img4); // 图片4
            viewHolder.custom_comment_img5 = (ImageView) convertView
                    .findViewById(R.id.custom_comment_img5); // 图片5
            viewHolder.commodity_comment_standard = (TextView) convertView
                    .findViewById(R.id.commodity_comment_standard); // 规格
            // The tag is how the else branch below finds the cached child views for a recycled
            // row.
            convertView.setTag(viewHolder);

        } else {
            // Only views inflated by this adapter reach here, so the tag is always a MyViewHolder.
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        // A null or empty image list hides the whole image strip in the else branch. Otherwise the
        // strip is made visible again, since a recycled row may have hidden it.
        if ((mList.get(position).getImgs() != null)
                && (mList.get(position).getImgs().size() > 0)) {

            viewHolder.comment_horizontal_scroll_view
                    .setVisibility(View.VISIBLE);
            // Each case shows slots 1..n and hides the rest. For example, 3 images show img1 to
            // img3 and hide img4 and img5. Five or more images fall to default, which fills all
            // five slots and ignores any images after the fifth.
            switch (mList.get(position).getImgs().size()) {
                case 1:
                    // img1 never has its visibility changed anywhere, so it keeps the layout's
                    // visibility. Only slots 2 to 5 are toggled.
                    viewHolder.custom_comment_img2.setVisibility(View.GONE);
                    viewHolder.custom_comment_img3.setVisibility(View.GONE);
                    viewHolder.custom_comment_img4.setVisibility(View.GONE);
                    viewHolder.custom_comment_img5.setVisibility(View.GONE);

                    if(mList.get(position).getImgs().get(0).getName().indexOf("http://") == -1 && mList.get(position).getImgs().get(0).getName().indexOf("https://") == -1) {

                        // Clears the slot first, so a recycled row does not show the previous
                        // item's picture while the new load is in progress. If the load fails, the
                        // zhanweitu drawable is shown.
                        viewHolder.custom_comment_img1.setImageResource(android.R.color.transparent);

                        Glide.with(context)
                                .load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(0).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img1);
                    } else {
                        viewHolder.custom_comment_img1.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(mList.get(position).getImgs().get(0).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img1);
                    }
                    break;
                case 2:
                    // Slot 2 is set VISIBLE explicitly, because a recycled row may have hidden it
                    // when it held a one-image comment.
                    viewHolder.custom_comment_img2.setVisibility(View.VISIBLE);
                    viewHolder.custom_comment_img3.setVisibility(View.GONE);
                    viewHolder.custom_comment_img4.setVisibility(View.GONE);
                    viewHolder.custom_comment_img5.setVisibility(View.GONE);
                    // 图片1
                    if(mList.get(position).getImgs().get(0).getName().indexOf("http://") == -1 && mList.get(position).getImgs().get(0).getName().indexOf("https://") == -1) {

                        viewHolder.custom_comment_img1.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(0).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img1);
                    } else {
                        viewHolder.custom_comment_img1.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(mList.get(position).getImgs().get(0).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img1);
                    }

                    // 图片二

                    if(mList.get(position).getImgs().get(1).getName().indexOf("http://") == -1 && mList.get(position).getImgs().get(1).getName().indexOf("https://") == -1) {

                        viewHolder.custom_comment_img2.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(1).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img2);
                    } else {
                        viewHolder.custom_comment_img2.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(mList.get(position).getImgs().get(1).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img2);
                    }
                    break;
                case 3:
                    // Three images: slots 2 and 3 are shown and slots 4 and 5 are hidden.
                    viewHolder.custom_comment_img2.setVisibility(View.VISIBLE);
                    viewHolder.custom_comment_img3.setVisibility(View.VISIBLE);
                    viewHolder.custom_comment_img4.setVisibility(View.GONE);
                    viewHolder.custom_comment_img5.setVisibility(View.GONE);
                    // 图片1

                    if(mList.get(position).getImgs().get(0).getName().indexOf("http://") == -1 && mList.get(position).getImgs().get(0).getName().indexOf("https://") == -1) {

                        viewHolder.custom_comment_img1.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(0).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img1);
                    } else {
                        viewHolder.custom_comment_img1.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(mList.get(position).getImgs().get(0).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img1);
                    }

                    // 图片二

                    if(mList.get(position).getImgs().get(1).getName().indexOf("http://") == -1 && mList.get(position).getImgs().get(1).getName().indexOf("https://") == -1) {

                        viewHolder.custom_comment_img2.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(1).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img2);
                    } else {
                        viewHolder.custom_comment_img2.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(mList.get(position).getImgs().get(1).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img2);
                    }

                    // 图片三

                    if(mList.get(position).getImgs().get(2).getName().indexOf("http://") == -1 && mList.get(position).getImgs().get(2).getName().indexOf("https://") == -1) {

                        viewHolder.custom_comment_img3.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(2).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img3);
                    } else {
                        viewHolder.custom_comment_img3.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(mList.get(position).getImgs().get(2).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img3);
                    }

                    break;
                case 4:
                    // Four images: only slot 5 is hidden.
                    viewHolder.custom_comment_img2.setVisibility(View.VISIBLE);
                    viewHolder.custom_comment_img3.setVisibility(View.VISIBLE);
                    viewHolder.custom_comment_img4.setVisibility(View.VISIBLE);
                    viewHolder.custom_comment_img5.setVisibility(View.GONE);
                    // 图片1

                    if(mList.get(position).getImgs().get(0).getName().indexOf("http://") == -1 && mList.get(position).getImgs().get(0).getName().indexOf("https://") == -1) {

                        viewHolder.custom_comment_img1.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(0).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img1);
                    } else {
                        viewHolder.custom_comment_img1.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(mList.get(position).getImgs().get(0).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img1);
                    }
                    // 图片二

                    if(mList.get(position).getImgs().get(1).getName().indexOf("http://") == -1 && mList.get(position).getImgs().get(1).getName().indexOf("https://") == -1) {

                        viewHolder.custom_comment_img2.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(1).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img2);
                    } else {
                        viewHolder.custom_comment_img2.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(mList.get(position).getImgs().get(1).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img2);
                    }
                    // 图片三

                    if(mList.get(position).getImgs().get(2).getName().indexOf("http://") == -1 && mList.get(position).getImgs().get(2).getName().indexOf("https://") == -1) {

                        viewHolder.custom_comment_img3.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(2).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img3);
                    } else {
                        viewHolder.custom_comment_img3.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(mList.get(position).getImgs().get(2).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img3);
                    }
                    // 图片四

                    if(mList.get(position).getImgs().get(3).getName().indexOf("http://") == -1 && mList.get(position).getImgs().get(3).getName().indexOf("https://") == -1) {

                        viewHolder.custom_comment_img4.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(3).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img4);
                    } else {
                        viewHolder.custom_comment_img4.setImageResource(android.R.color.transparent);
                        Glide.with(context)
                                .load(mList.get(position).getImgs().get(3).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img4);
                    }
                    break;
                // Covers five or more images. Unlike the cases above, it does not clear each slot
                // to transparent before loading, so images go straight through Glide.
                default:
                    viewHolder.custom_comment_img2.setVisibility(View.VISIBLE);
                    viewHolder.custom_comment_img3.setVisibility(View.VISIBLE);
                    viewHolder.custom_comment_img4.setVisibility(View.VISIBLE);
                    viewHolder.custom_comment_img5.setVisibility(View.VISIBLE);

                    // 图片1

                    if(mList.get(position).getImgs().get(0).getName().indexOf("http://") == -1 && mList.get(position).getImgs().get(0).getName().indexOf("https://") == -1) {
                        Glide.with(context)
                                .load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(0).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img1);
                    } else {
                        Glide.with(context)
                                .load(mList.get(position).getImgs().get(0).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img1);
                    }

                    // 图片二

                    if(mList.get(position).getImgs().get(1).getName().indexOf("http://") == -1 && mList.get(position).getImgs().get(1).getName().indexOf("https://") == -1) {
                        Glide.with(context)
                                .load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(1).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img2);
                    } else {
                        Glide.with(context)
                                .load(mList.get(position).getImgs().get(1).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img2);
                    }

                    // 图片三

                    if(mList.get(position).getImgs().get(2).getName().indexOf("http://") == -1 && mList.get(position).getImgs().get(2).getName().indexOf("https://") == -1) {
                        Glide.with(context)
                                .load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(2).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img3);
                    } else {
                        Glide.with(context)
                                .load(mList.get(position).getImgs().get(2).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img3);
                    }

                    // 图片四

                    if(mList.get(position).getImgs().get(3).getName().indexOf("http://") == -1 && mList.get(position).getImgs().get(3).getName().indexOf("https://") == -1) {
                        Glide.with(context)
                                .load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(3).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img4);
                    } else {
                        Glide.with(context)
                                .load(mList.get(position).getImgs().get(3).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img4);
                    }

                    // 图片五

                    if(mList.get(position).getImgs().get(4).getName().indexOf("http://") == -1 && mList.get(position).getImgs().get(4).getName().indexOf("https://") == -1) {
                        Glide.with(context)
                                .load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgs().get(4).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img5);
                    } else {
                        Glide.with(context)
                                .load(mList.get(position).getImgs().get(4).getName())
                                .error(R.drawable.zhanweitu)
                                .into(viewHolder.custom_comment_img5);
                    }
                    break;
            }

        } else {
            // 隐藏控件
            viewHolder.comment_horizontal_scroll_view.setVisibility(View.GONE);
        }

        // 头像
        if ((mList.get(position).getUserDTO() != null)
                && (mList.get(position).getUserDTO().getIcon() != null)) {

            // The avatar uses the same prefix rule as the comment images, but only after checking
            // that both the user object and its icon are non-null.
            if(mList.get(position).getUserDTO().getIcon().indexOf("http://") == -1 && mList.get(position).getUserDTO().getIcon().indexOf("https://") == -1) {

                Glide.with(context)
                        .load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getUserDTO().getIcon())
                        .error(R.drawable.zhanweitu)
                        .into(viewHolder.commodity_comment_img);
            } else {
                Glide.with(context)
                        .load(mList.get(position).getUserDTO().getIcon())
                        .error(R.drawable.zhanweitu)
                        .into(viewHolder.commodity_comment_img);
            }

        } else {

            // Missing user or icon loads ZzhtConstants.DEFAULT_ICON as given, with no prefix.
            // zhanweitu is still the error fallback.
            Glide.with(context)
                    .load(ZzhtConstants.DEFAULT_ICON)
                    .error(R.drawable.zhanweitu)
                    .into(viewHolder.commodity_comment_img);
        }

        //用户名
        if ((mList.get(position).getUserDTO() != null)
                && (mList.get(position).getUserDTO().getNickname() != null)) {
            // Nickname is shown as is. The empty-string concatenation only turns it into text.
            viewHolder.commodity_comment_name.setText(""
                    + mList.get(position).getUserDTO().getNickname());
        } else {
            // Cleared explicitly so a recycled row does not keep the previous comment's nickname.
            viewHolder.commodity_comment_name.setText("");
        }

        // 评论时间
        if ((mList.get(position).getCreateTime() != 0)) {

            // Formats the stored number as epoch milliseconds in the device's default time zone,
            // giving only year-month-day with no time part.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd");
            // SimpleDateFormat.format accepts a Number and reads it as milliseconds, which is why
            // the value is boxed rather than turned into a Date.
            Long lcc_time = new Long(
                    mList.get(position).getCreateTime());
            String simcc_time = sdf.format(lcc_time);

            viewHolder.commodity_comment_tiem
                    .setText("" + simcc_time);
        } else {
            // Clears a recycled row's old date when the time is zero.
            viewHolder.commodity_comment_tiem.setText("");
        }

        // 评论内容
        if ((mList.get(position).getContent() != null)) {
            // Null content shows as empty text rather than the word "null".
            viewHolder.commodity_comment_content.setText(""
                    + mList.get(position).getContent());
        } else {
            viewHolder.commodity_comment_content.setText("");
        }

        // 规格
        if ((mList.get(position).getGoodsSize() != null)) {
            // The spec line always keeps its label. For example, a goods size of "XL" shows "规格:
            // XL".
            viewHolder.commodity_comment_standard.setText(
                    "规格: "+mList.get(position).getGoodsSize());
        } else {
            // With no goods size, only the label is shown, without the trailing space.
            viewHolder.commodity_comment_standard.setText(
                    "规格:");
        }
        // The same view object that was passed in is returned when it was recycled.
        return convertView;
    }

    /**
     * Plain holder of the row's child views. Fields are filled once at inflation and read on every
     * later bind.
     */
    public class MyViewHolder {

        CircleImageView commodity_comment_img; // 头像
        TextView commodity_comment_name; // 用户名
        TextView commodity_comment_tiem;// 评论时间
        TextView commodity_comment_content; // 评论内容

        /**
         * Container for the five image slots. Hiding it hides all attached images at once.
         */
        MyHorizontalScrollView comment_horizontal_scroll_view; // 全部图片控件
        /**
         * Slot 1 is filled whenever a row has at least one image.
         */
        ImageView custom_comment_img1; // 图片1
        ImageView custom_comment_img2; // 图片2
        ImageView custom_comment_img3; // 图片3
        ImageView custom_comment_img4; // 图片4
        ImageView custom_comment_img5; // 图片5

        /**
         * Always set, showing at least the spec label.
         */
        TextView commodity_comment_standard; // 规格
    }
}
