package com.talledor.common.util

import json.GsonProvider

/**
 * The object as JSON text, e.g. a bean put into an Intent extra or fragment arguments.
 */
fun Any?.toJson(): String = GsonProvider.getSingletonGson().toJson(this)
