package com.tools.app.factory

import android.content.Context

/**
 * The recognition module for a type, or null for types that have none.
 */
fun createModule(type: String, context: Context): OcrModule? = when (type) {
    "wz" -> GeneralOcrModule(type, context)
    "sxsb" -> HandwritingOcrModule(type, context)
    "sfzsb" -> IdCardOcrModule(type, context)
    "cp" -> LicensePlateOcrModule(type, context)
    "sz" -> NumbersOcrModule(type, context)
    "wltp" -> WebImageOcrModule(type, context)
    "tysb" -> OcrImageGeneralModule(type, context)
    "dwsb" -> OcrImageAnimalModule(type, context)
    "zwsb" -> OcrImagePlantModule(type, context)
    "cpsb" -> OcrImageDishModule(type, context)
    "hbsb" -> OcrImageCurrencyModule(type, context)
    "dbsb" -> OcrImageLandmarkModule(type, context)
    "gssb" -> OcrImageIngredientModule(type, context)
    "hjsb" -> OcrImageWineModule(type, context)
    "fymx" -> OcrMedicalDetailModule(type, context)
    else -> null
}
