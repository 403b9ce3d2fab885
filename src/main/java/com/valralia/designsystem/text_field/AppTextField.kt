/*
 * Outlined text field that shows InputState.value and reports edits only through onValueChange, so
 * the caller must pass back a new InputState for typed text to appear. A non-empty error marks the
 * field invalid and appears below it.
 */
package com.valralia.designsystem.text_field

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

data class InputState(val value: String, val error: String = "")

@Composable
fun AppTextField(
    value: InputState,
    modifier: Modifier,
    keyboardOptions: KeyboardOptions,
    onValueChange: (String) -> Unit
) {
    OutlinedTextField(
        value = value.value,
        onValueChange = onValueChange,
        modifier = modifier,
        isError = value.error.isNotEmpty(),
        supportingText = { Text(value.error) },
        keyboardOptions = keyboardOptions
    )
}
