/*
 * Plain holder pairing an image URL with its local File.
 */
package com.dorvinia.cylavik.plugin.imagepicker.model.datamodel;

import java.io.File;

public class ImageDownloadBean {

  public String url;
  public File file;

}
