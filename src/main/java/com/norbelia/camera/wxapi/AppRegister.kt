/*
 * Declares this package's register class, taking all behavior from AGAppRegister unchanged.
 */
package com.norbelia.camera.wxapi

import com.norbelia.total.activity.pay.AGAppRegister

class AppRegister : AGAppRegister()
