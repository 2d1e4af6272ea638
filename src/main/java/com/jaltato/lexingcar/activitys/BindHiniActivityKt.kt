/*
 * Holds the asset path of a bundled HTML page, exposed to Java callers as BindHiniActivityKt.
 */
@file:JvmName("BindHiniActivityKt")

package com.jaltato.lexingcar.activitys

val url = "file:///android_asset/bindhini.html"
