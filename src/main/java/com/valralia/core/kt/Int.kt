package com.valralia.core.kt

fun Int?.orEmpty(): Int = this ?: 0
