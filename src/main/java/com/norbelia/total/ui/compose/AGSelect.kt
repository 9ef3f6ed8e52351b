/*
 * Renders a dropdown picker: a text button shows the caller's current selection, and tapping it
 * opens a menu listing every entry of items. The component keeps only the open/closed state, so
 * the selection itself lives with the caller, who must pass the new value back as selectedItem.
 */
package com.norbelia.total.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment

@Composable
fun AGSelect(items:List<String>,selectedItem:String,onSelectionChange:(String)->Unit){

    // Remembered across recompositions and starts closed; only the button opens it, while
    // dismissing or choosing an item closes it.
    var isExpanded by remember{ mutableStateOf(false) }

    Row(horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top){
        DropdownMenu(expanded = isExpanded,
            onDismissRequest = { isExpanded = false }) {

            items.forEach{item->
                DropdownMenuItem(onClick = {
                    onSelectionChange(item)
                    isExpanded = false
                }) {

                    Text(text = item)

                }
            }
        }
        TextButton(onClick = { isExpanded = true }) {

            Row(horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {

                // Shown as given, even if it is not in items.
                Text(text = selectedItem)

                // A null description leaves the arrow out of accessibility announcements.
                Icon(imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    tint = MaterialTheme.colors.primary
                )
            }
        }
    }

}
