package com.norbelia.total.ui.compose.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.runtime.Composable

/*
 * Top-bar icons of AGMainScreen. They take the bar's content colour; the IconButton around each
 * one carries the click and the meaning.
 */

@Composable
fun GiftIc() {
    Icon(imageVector = Icons.Filled.CardGiftcard, contentDescription = null)
}

@Composable
fun LanIc() {
    Icon(imageVector = Icons.Filled.Language, contentDescription = null)
}

@Composable
fun BookIc() {
    Icon(imageVector = Icons.Filled.Book, contentDescription = null)
}

@Composable
fun InfoIc() {
    Icon(imageVector = Icons.Filled.Info, contentDescription = null)
}
