/*
 * Thin wrapper over Material Text; Color.Unspecified falls back to the text style's color.
 */
package com.valralia.designsystem.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun AppText(text: String, color: Color = Color.Unspecified) {
    Text(text = text, color = color)
}
