/*
 * Builds the info window for AMap markers. getInfoWindow inflates a popup layout and fills the
 * title from the LatlngEvent and the image from the URL given at construction. The marker argument
 * is never read, so every marker gets the same content. getInfoContents returns null because
 * getInfoWindow already supplies the whole window.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.event.LatlngEvent;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context context;
    private LatlngEvent latlngEvent;
    private String img;

    public CustomInfoWindowAdapter(Context context, LatlngEvent latlngEvent,String img) {
        this.context = context;
        this.latlngEvent = latlngEvent;
        this.img = img;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated on each call, with no parent.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_map_info, null);
        setViewContent(marker, view);
        return view;
    }

    private void setViewContent(Marker marker, View view) {
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        tv_title.setText(latlngEvent.getTitle());
        // The body text is always cleared to an empty string.
        ImageUtils.setBitmapCenterCropWithServer(img, iv);
        ((TextView)view.findViewById(R.id.tv_body)).setText("");
    }
}
