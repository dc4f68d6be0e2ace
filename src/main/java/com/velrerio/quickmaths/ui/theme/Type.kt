/*
 * Loads one font family from the bundled quicksand resource and adds three bold text styles as
 * Typography extension properties, read as MaterialTheme.typography.targetNum and the like. Each
 * getter builds a new TextStyle on every read; calculation and button are both 20 sp.
 */
package com.velrerio.quickmaths.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.velrerio.quickmaths.R

val quicksand = FontFamily(Font(R.font.quicksand))

val Typography.calculation: TextStyle
    get() = TextStyle(fontFamily = quicksand, fontWeight = FontWeight.Bold, fontSize = 20.sp)

val Typography.targetNum: TextStyle
    get() = TextStyle(fontFamily = quicksand, fontWeight = FontWeight.Bold, fontSize = 48.sp)

val Typography.button: TextStyle
    get() = TextStyle(fontFamily = quicksand, fontWeight = FontWeight.Bold, fontSize = 20.sp)
