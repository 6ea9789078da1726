// Stand-in for com.baidu.ocr.sdk.model.IDCardParams (Baidu OCR SDK, a cloud service no package
// registry serves). The OCR stand-in runs Debian's tesseract on this machine instead.
package com.baidu.ocr.sdk.model;

import java.io.File;

/** The request of the ID card call: the image and which side of the card it shows. */
public class IDCardParams {
  /** The side with the photo, name, sex, nationality, birth date, address and ID number. */
  public static final String ID_CARD_SIDE_FRONT = "front";

  /**
   * The SDK also defines ID_CARD_SIDE_BACK, absent here.
   */
  private File imageFile;
  private String idCardSide;

  public File getImageFile() {
    return imageFile;
  }

  public void setImageFile(File imageFile) {
    this.imageFile = imageFile;
  }

  public String getIdCardSide() {
    return idCardSide;
  }

  public void setIdCardSide(String idCardSide) {
    this.idCardSide = idCardSide;
  }
}
