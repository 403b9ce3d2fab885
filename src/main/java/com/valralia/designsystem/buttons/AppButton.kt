/*
 * Material button with a text label; enable defaults to true, and turning it off blocks onClick.
 */
package com.valralia.designsystem.buttons

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun AppButton(text: String, enable: Boolean = true, onClick: () -> Unit) {
    Button(onClick = onClick, enabled = enable) {
        Text(text)
    }
}
