/*
 * Holds one channel entry: title, stream URL, image URL and group title. Each starts as an empty
 * string, so a getter returns null only if its setter was given null.
 */
package com.norvebex.freeiptv;

import java.util.HashMap;

public class ChannelItem {
  private String title = "";
  private String streamUrl = "";
  private String imageUrl = "";
  private String groupTitle = "";

  /**
   * Defaults to a wildcard video type. It can be changed through setMimeType but has no getter
   * here.
   */
  private String mimeType = "video/*";

  /**
   * Starts as an empty map and is neither set nor read.
   */
  private HashMap<String, String> headers = new HashMap<String, String>();


  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getStreamUrl() {
    return streamUrl;
  }

  public void setStreamUrl(String streamUrl) {
    this.streamUrl = streamUrl;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }


  public String getGroupTitle() {
    return groupTitle;
  }

  public void setGroupTitle(String groupTitle) {
    this.groupTitle = groupTitle;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }


}
