/*
 * Shows a user's bank cards in a RecyclerView, followed by one extra row for adding a card.
 * Positions below the list size show a card's icon, bank name and last four digits, and the
 * position equal to the size shows only the add layout. Icons are loaded according to whether the
 * value is blank, a relative path or a full URL. A single callback interface receives both add and
 * delete taps, with positions read at click time.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.BankCardListBean;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BankCardRecyAdapter extends RecyclerView.Adapter<BankCardRecyAdapter.MyViewHolder>{

/**
 * Card entries; the adapter reports one row more than this list holds.
 */
private List<BankCardListBean.BankMessageBean> mList;

private Context mContext;

private OnItemClickLitener mOnItemClickLitener;

public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
{
        this.mOnItemClickLitener = mOnItemClickLitener;
        }
public BankCardRecyAdapter(Context mContext, List<BankCardListBean.BankMessageBean> mList){
        this.mContext = mContext;
        this.mList = mList;
        }

/**
 * Inflates against the parent without attaching it, because RecyclerView adds item views itself.
 */
@Override
public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
        mContext).inflate(R.layout.bank_card_layout, parent,
        false));
        return holder;
        }

@Override
public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The last position has no card behind it, so it switches to the add layout and skips
        // every mList lookup.
        if (position == mList.size()){
        holder.bank_card_add.setVisibility(View.VISIBLE);
        holder.rl_bank_card_info.setVisibility(View.GONE);

        }else {
        holder.bank_card_add.setVisibility(View.GONE);
        holder.rl_bank_card_info.setVisibility(View.VISIBLE);
        JsonLogUtils.e("sssd",mList.get(position).getBankIcon());
        // Blank icons use the local placeholder; a value without "http" is prefixed with the base
        // URL and any other is loaded as given, and both load paths show the placeholder while
        // loading and on failure.
        if(StringUtils.isBlank(mList.get(position).getBankIcon())){
                holder.civ.setImageResource(R.drawable.zhanweitu);
        }else if (!mList.get(position).getBankIcon().contains("http")){
                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getBankIcon())
                .error(R.drawable.zhanweitu)
                .placeholder(R.drawable.zhanweitu)
                .dontAnimate()
                .into(holder.civ);

        }else {
                Glide.with(mContext).load(mList.get(position).getBankIcon())
                .error(R.drawable.zhanweitu)
                .placeholder(R.drawable.zhanweitu)
                .dontAnimate()
                .into(holder.civ);
        }
        holder.bank_card_title.setText(""+mList.get(position).getBankName());
        // Keeps the last four characters of the card number, so "6222001234567890" gives "7890"; a
        // number shorter than four characters makes substring throw.
        String card_ = mList.get(position).getBankCard().substring(mList.get(position).getBankCard().length()-4, mList.get(position).getBankCard().length());
        holder.bank_card_tail_number.setText("尾号： "+card_);


        }


        // Both listeners are set on every row whatever layout is visible, and getLayoutPosition is
        // read at click time, so the reported position follows later inserts or removals rather
        // than the position bound here.
        if (mOnItemClickLitener!=null){
                holder.bank_card_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                             int pos=holder.getLayoutPosition();
                                mOnItemClickLitener.onItemClick(holder.bank_card_add,pos);

                        }
                });
                holder.bank_card_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                int pos=holder.getLayoutPosition();
                                mOnItemClickLitener.onDeleteClick(holder.bank_card_delete, pos);

                                }
                        });
                }

                }

@Override
public int getItemCount() {
        // One more than the card count to make room for the add row, so an empty list still yields
        // one row.
        return  mList.size()+1;
        }

class MyViewHolder extends RecyclerView.ViewHolder{

        //图标
    private ImageView civ;

    //标题
    private  TextView bank_card_title;
    //尾号
    private  TextView bank_card_tail_number;
    //删除
    private  TextView bank_card_delete;
    //整个的布局
    private RelativeLayout rl_bank_card_info;
    //添加
    private RelativeLayout bank_card_add;

    public MyViewHolder(View view) {
        super(view);

        civ = (ImageView) view.findViewById(R.id.civ);
        bank_card_title = (TextView) view.findViewById(R.id.bank_card_title);
        bank_card_tail_number = (TextView) view.findViewById(R.id.bank_card_tail_number);
        bank_card_delete = (TextView) view.findViewById(R.id.bank_card_delete);
        rl_bank_card_info = (RelativeLayout) view.findViewById(R.id.rl_bank_card_info);
        bank_card_add = (RelativeLayout) view.findViewById(R.id.bank_card_add);
    }
}






/**
 * onItemClick reports taps on the add view and onDeleteClick reports taps on a card's delete view,
 * and both receive the layout position.
 */
public interface  OnItemClickLitener
        {
            void onItemClick(View view,int pos);

            void onDeleteClick(View view, int pos);

        }

}
