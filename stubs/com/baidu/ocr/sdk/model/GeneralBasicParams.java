// Stand-in for com.baidu.ocr.sdk.model.GeneralBasicParams (Baidu OCR SDK, a cloud service no
// package registry serves). The OCR stand-in runs Debian's tesseract on this machine instead.
package com.baidu.ocr.sdk.model;

import java.io.File;

/** The request of the general and web-image text calls: the image to read. */
public class GeneralBasicParams {
  /**
   * Only the image here; the SDK's class also takes language options.
   */
  private File imageFile;

  public File getImageFile() {
    return imageFile;
  }

  public void setImageFile(File imageFile) {
    this.imageFile = imageFile;
  }
}
