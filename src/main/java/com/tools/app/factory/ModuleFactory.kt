package com.tools.app.factory

import android.content.Context
import com.wenx.scanner.ai.R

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

/**
 * The name of a module's type, used in the titles of saved documents; null for other types.
 */
fun moduleNameRes(type: String): Int? = when (type) {
    "wz" -> R.string.module_name_wz
    "sxsb" -> R.string.module_name_sxsb
    "sfzsb" -> R.string.module_name_sfzsb
    "cp" -> R.string.module_name_cp
    "sz" -> R.string.module_name_sz
    "wltp" -> R.string.module_name_wltp
    "tysb" -> R.string.module_name_tysb
    "dwsb" -> R.string.module_name_dwsb
    "zwsb" -> R.string.module_name_zwsb
    "cpsb" -> R.string.module_name_cpsb
    "hbsb" -> R.string.module_name_hbsb
    "dbsb" -> R.string.module_name_dbsb
    "gssb" -> R.string.module_name_gssb
    "hjsb" -> R.string.module_name_hjsb
    "fymx" -> R.string.module_name_fymx
    else -> null
}
