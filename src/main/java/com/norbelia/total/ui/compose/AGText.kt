/*
 * Wraps Material3 Text in small composables, each of which fixes a text color from the shared
 * palette, so callers pass only the content, a style and a modifier. Each colored variant copies
 * the caller's style with its own color and passes it to an AGText overload. Those overloads
 * resolve Int arguments as string resource ids through stringResource and render String or
 * AnnotatedString content directly. AGTextLink builds an underlined annotated string instead,
 * applies the link color and makes the whole text clickable.
 */
package com.norbelia.total.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.norbelia.total.ui.COLOR_333333
import com.norbelia.total.ui.COLOR_666666
import com.norbelia.total.ui.COLOR_LINK_437392
import com.norbelia.total.ui.COLOR_RED
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.ui.COLOR_999999


@Composable
fun AGTextWhite(text: Int, style: TextStyle = TextStyle(fontSize = 16.sp), modifier: Modifier = Modifier) {
    // Because copy replaces the color, any color set in the caller's style is overridden here,
    // while other fields such as fontSize pass through unchanged. The same holds for every colored
    // variant below.
    AGText(text, style.copy(color = COLOR_WHITE), modifier)
}

@Composable
fun AGTextWhite(text: String, style: TextStyle = TextStyle(fontSize = 16.sp), modifier: Modifier = Modifier) {
    AGText(text, style.copy(color = COLOR_WHITE), modifier)
}

@Composable
fun AGText33(text: Int, style: TextStyle = TextStyle(fontSize = 16.sp), modifier: Modifier = Modifier) {
    AGText(text, style.copy(color = COLOR_333333), modifier)
}

@Composable
fun AGTextRed(text: Int, style: TextStyle = TextStyle(fontSize = 16.sp), modifier: Modifier = Modifier) {
    AGText(text, style.copy(color = COLOR_RED), modifier)
}

@Composable
fun AGTextRed(text: String, style: TextStyle = TextStyle(fontSize = 16.sp), modifier: Modifier = Modifier) {
    AGText(text, style.copy(color = COLOR_RED), modifier)
}

@Composable
fun AGText33(text: String, style: TextStyle = TextStyle(fontSize = 16.sp), modifier: Modifier = Modifier) {
    AGText(text, style.copy(color = COLOR_333333), modifier)
}


@Composable
fun AGTextLink(
    text: String,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier) {

    // Underline the whole text
    val annotatedString = buildAnnotatedString {
        append(text)
        // The span runs from 0 to length, the length of the text just appended, so the whole text
        // is underlined. For an empty string, start and end are both 0 and the span is empty.
        addStyle(
            style = SpanStyle(textDecoration = TextDecoration.Underline),
            start = 0,
            end = length
        )
    }
    // Clickable is chained after the caller's modifier, so the click is added on top of it. With
    // the default onClick, the text still takes clicks but nothing happens.
    Text(
        text = annotatedString,
        modifier = modifier.clickable { onClick.invoke() },
        style = style.copy(color = COLOR_LINK_437392),
    )

}


@Composable
fun AGTextLink(
    text: Int,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier) {
    // The id is resolved during composition, so it must name a string resource. The styled
    // rendering stays in the String overload.
    AGTextLink(text = stringResource(text), style = style, onClick = onClick, modifier = modifier)
}


@Composable
fun AGText66(text: Int, style: TextStyle = TextStyle(fontSize = 16.sp), modifier: Modifier = Modifier) {
    AGText(text, style.copy(color = COLOR_666666), modifier)
}

@Composable
fun AGText66(text: String, style: TextStyle = TextStyle(fontSize = 16.sp), modifier: Modifier = Modifier) {
    AGText(text, style.copy(color = COLOR_666666), modifier)
}

@Composable
fun AGText99(text: Int, style: TextStyle = TextStyle(fontSize = 16.sp), modifier: Modifier = Modifier) {
    AGText(text, style.copy(color = COLOR_999999), modifier)
}

@Composable
fun AGText99(text: String, style: TextStyle = TextStyle(fontSize = 16.sp), modifier: Modifier = Modifier) {
    AGText(text, style.copy(color = COLOR_999999), modifier)
}

@Composable
fun AGText(text: Int, style: TextStyle = TextStyle(fontSize = 16.sp), modifier: Modifier = Modifier) {
    // Text here is a string resource id, so the shown string follows the current resources.
    Text(
        text = stringResource(text),
        modifier = modifier,
        style = style
    )
}


@Composable
fun AGText(text: String, style: TextStyle = TextStyle(fontSize = 16.sp), modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = style,
    )
}

/**
 * Span styles inside the annotated text are applied over this base style.
 */
@Composable
fun AGText(text: AnnotatedString, style: TextStyle = TextStyle(fontSize = 16.sp), modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = style,
    )
}
