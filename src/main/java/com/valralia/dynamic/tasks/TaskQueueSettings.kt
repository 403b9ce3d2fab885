/*
 * Shows a modal dialog for choosing the BLE role and editing the server auto-sync value. Role
 * changes go through the caller's `server` and `client` lambdas, and `current` only drives the
 * label and whether the dialog can be dismissed. The sync field is local Compose state read from
 * and written back to `GlobalTaskQueueManager.syncTime`, with Save gated by that field's
 * validation error.
 */
package com.valralia.dynamic.tasks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.valralia.designsystem.buttons.AppButton
import com.valralia.designsystem.text_field.AppTextField
import com.valralia.designsystem.text_field.InputState

@Composable
fun TaskQueueSettings(
    current: BLEType?,
    onDismiss: () -> Unit,
    server: () -> Unit,
    client: () -> Unit
) {
    // Back press and outside taps close the dialog only when `current` is non-null, so with no
    // role set the user stays in the dialog until the caller changes state through a role button.
    Dialog(
        onDismissRequest = onDismiss,
        DialogProperties(
            dismissOnBackPress = current != null,
            dismissOnClickOutside = current != null
        )
    ) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp)
        ) {
            // A null `current` and an empty name both print "Not set".
            Text(
                text = "Current: ${current?.name.orEmpty().ifEmpty { "Not set" }}"
            )
            Spacer(Modifier.height(4.dp))
            // The buttons only call the caller's lambda and do not close the dialog or change
            // `current` here, so the caller must do both.
            AppButton(
                text = "Join as Server",
                onClick = server
            )
            Spacer(Modifier.height(4.dp))
            AppButton(
                text = "Join as Client",
                onClick = client
            )
            HorizontalDivider()
            Text("Auto Sync - Server")
            // `SpaceBetween` places the 150.dp field and the Save button at opposite ends of the
            // row.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Seeded once from GlobalTaskQueueManager.syncTime and kept across recompositions, so
                // later changes to that value don't refresh the field.
                var autoSync by remember { mutableStateOf(InputState(GlobalTaskQueueManager.syncTime)) }
                // Trimmed text is stored, and the error is set when it is no whole number or exceeds
                // 300: 301 or 1.5 flags "Not valid", while 300 leaves the error empty.
                AppTextField(
                    value = autoSync,
                    modifier = Modifier.width(150.dp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    onValueChange = {
                        autoSync =
                            autoSync.copy(
                                value = it.trim(),
                                error = if ((it.trim().toIntOrNull() ?: Int.MAX_VALUE) > 300) "Not valid" else ""
                            )
                    }
                )
                // Save is disabled whenever the field has an error, so an empty or over-300 entry
                // is never stored. An accepted value is written to `syncTime` as trimmed text, not
                // as a number, and the field keeps its text after saving.
                AppButton(
                    text = "Save",
                    enable = autoSync.error.isBlank(),
                    onClick = {
                        GlobalTaskQueueManager.syncTime = autoSync.value.trim()
                    }
                )
            }
        }

    }
}
