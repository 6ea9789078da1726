// Stand-in for com.baidu.ocr.sdk.model.OcrRequestParams (Baidu OCR SDK, a cloud service no package
// registry serves). The OCR stand-in runs Debian's tesseract on this machine instead.
package com.baidu.ocr.sdk.model;

import java.io.File;

/** The request of the text calls (handwriting, licence plate, numbers): the image to read. */
public class OcrRequestParams {
  private File imageFile;

  public File getImageFile() {
    return imageFile;
  }

  public void setImageFile(File imageFile) {
    this.imageFile = imageFile;
  }
}
