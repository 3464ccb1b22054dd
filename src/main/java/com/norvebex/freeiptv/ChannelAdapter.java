/*
 * Binds ChannelItem entries into list rows. Each row is inflated from the layout given at
 * construction, and its image and text views are cached in a ViewHolder stored as the view's tag,
 * so recycled rows reuse the holder instead of searching again. Titles go into the label, and
 * images are loaded through Picasso with the launcher icon as placeholder.
 */
package com.norvebex.freeiptv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ChannelAdapter extends ArrayAdapter<ChannelItem> {


  private static class ViewHolder {
    public ImageView icon;
    public TextView label;
  }

  int layoutResId;

  public ChannelAdapter(Context context, int layoutResourceId, List<ChannelItem> entries) {
    super(context, layoutResourceId, entries);

    layoutResId = layoutResourceId;
  }


  public ViewHolder createHolder(View convertView) {
    ViewHolder holder = new ViewHolder();
    holder.icon = convertView.findViewById(R.id.image_view);
    holder.label = convertView.findViewById(R.id.text_view);
    return holder;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;

    // A new view gets its holder built and tagged at once. A recycled view is expected to carry
    // the holder tagged here when it was first inflated.
    if (convertView == null) {
      LayoutInflater layoutInflater = LayoutInflater.from(getContext());
      convertView = layoutInflater.inflate(layoutResId, null);
      holder = createHolder(convertView);
      if (holder != null)
        convertView.setTag(holder);
    }

    if (holder == null) {

      holder = (ViewHolder) convertView.getTag();
    }

    ChannelItem obj = getItem(position);

    if (obj != null && holder != null) {

      holder.label.setText(obj.getTitle());
      // A URL counts as usable only when more than five characters remain after trimming. For
      // example, " http " trims to four characters and gets the launcher icon.
      String imageUrl = obj.getImageUrl();

      // Without a usable image URL the launcher icon is shown instead
      (imageUrl != null && imageUrl.trim().length() > 5
          ? Picasso.with(getContext()).load(imageUrl)
          : Picasso.with(getContext()).load(R.mipmap.ic_launcher))
          .placeholder(R.mipmap.ic_launcher).into(holder.icon);
    }

    return convertView;
  }
}
