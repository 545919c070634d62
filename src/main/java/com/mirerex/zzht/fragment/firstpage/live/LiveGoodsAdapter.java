/*
 * Binds GoodEntity items as goods rows, each with a rounded image, a title and a price shown after
 * the yen sign.
 */
package com.mirerex.zzht.fragment.firstpage.live;

import android.content.Context;
import android.widget.ImageView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.GoodEntity;
import com.mirerex.zzht.utils.GlideUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LiveGoodsAdapter extends CommonAdapter<GoodEntity> {

    public LiveGoodsAdapter(Context context, int layoutId, List<GoodEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodEntity goodEntity, int position) {
        // A null entry is left unbound, so the recycled row keeps what it showed before.
        if (goodEntity != null) {
            GlideUtils.loadImageRound(mContext, goodEntity.getImgurl(),
                    (ImageView) holder.getView(R.id.live_bom_img), 8);
            //去除对象替换字符
            String str = goodEntity.getTitle() + "";
            str = str.replaceAll("\uFFFC", "");
            holder.setText(R.id.live_bom_title, str);
            // The price follows the yen sign and a space, e.g. 99 shows as "¥ 99".
            holder.setText(R.id.live_bom_money, "¥ " + goodEntity.getPrice());
        }
    }
}
