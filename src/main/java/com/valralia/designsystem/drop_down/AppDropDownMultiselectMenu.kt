/*
 * Multi-select drop-down that keeps only its own open flag. The caller owns the selection: it
 * shows it through initial and must pass back the list onSelect receives for the checks to change.
 */
package com.valralia.designsystem.drop_down

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
fun <T> AppDropDownMultiselectMenu(
    modifier: Modifier,
    initial: List<Pair<Int, T>?>,
    values: List<Pair<Int, T>?>,
    name: String,
    onSelect: (List<Pair<Int, T>?>) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    Box(modifier) {
        OutlinedButton(onClick = { expanded = true }) { Text(name) }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            values.forEach { value ->
                DropdownMenuItem(
                    text = { Text("${value?.second} (${value?.first})") },
                    leadingIcon = { Checkbox(checked = value in initial, onCheckedChange = null) },
                    onClick = { onSelect(if (value in initial) initial - value else initial + value) }
                )
            }
        }
    }
}
