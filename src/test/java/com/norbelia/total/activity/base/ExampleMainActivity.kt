package com.norbelia.total.activity.base

/** A host app's main screen, as the framework's callers write it: the base and nothing more. */
class ExampleMainActivity : AGComposeMainActivity()
