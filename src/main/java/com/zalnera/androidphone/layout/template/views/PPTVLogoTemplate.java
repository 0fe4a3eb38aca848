package com.zalnera.androidphone.layout.template.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of logo images, one child per ActionParams in data.dataList, centered vertically.
 */
public class PPTVLogoTemplate extends BaseView {

    private ArrayList<ActionParams> logos;

    private Context context;
    
    private OverlapItem data;

    public PPTVLogoTemplate(Context context, String referrer) {
        super(context, referrer);
        this.context = context;
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Adds one logo_template child per entry in logos, which bindData sets to the same list as
     * data.dataList. Views are only appended here, never removed.
     */
    public void addLogoViews() {
        if (data == null || data.dataList == null)
            return;
        int page = logos.size();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < page; i++) {
            PPTVLogoHolder holder = new PPTVLogoHolder(this);
            View view = inflater.inflate(R.layout.logo_template, this, false);
            holder.image = (AsyncImageView) view.findViewById(R.id.logo_imageview);
            view.setTag(holder);
            addView(view);
        }
    }

    @Override
    public void bindData(BaseModel modle) {
        if (modle == null)
            return;
        data = (OverlapItem) modle;
        logos = (ArrayList<ActionParams>) data.dataList;
        if (logos == null)
            return;
        referrer = data.referrer;
        addLogoViews();
        refreshData(data);
    }

    @Override
    public void bindDataList(List<? extends BaseModel> nodeList) {
    }

    @Override
    public void refreshData(BaseModel modle) {
        if (modle == null) {
            return;
        }
        
          data = (OverlapItem) modle;
           logos = (ArrayList<ActionParams>) data.dataList;
           if (logos == null) {
               return;
           }
       setReferrer(data.referrer);
       // Child i shows logos.get(i), so the list needs at least as many entries as there are
       // children.
       int page = getChildCount();
       for (int i = 0; i < page; i++) {
           ActionParams item = logos.get(i);
           PPTVLogoHolder holder = (PPTVLogoHolder) getChildAt(i).getTag();
           AsyncImageView divideImg = holder.image;
           // With no image URL, home_logo is set as the background instead of loading an image.
           if (TextUtils.isEmpty(item.iconUrl))
               divideImg.setBackgroundResource(R.drawable.home_logo);
           else
               divideImg.setImageUrl(item.iconUrl,R.drawable.home_logo);
           // The logo is clickable only when both target and link are non-empty. Otherwise the listener is
           // cleared, so a rebound cell drops the earlier item's click.
           if (!TextUtils.isEmpty(item.target) && !TextUtils.isEmpty(item.link)) {
               divideImg.setOnClickListener(new PPTVLogoItemClickListener(this, item));
           } else {
               divideImg.setOnClickListener(null);
           }
       }
   
   }

}
