package com.norbelia.total.utils

/**
 * Checks of the contact a user leaves with the feedback.
 */
object RegularUtils {

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    fun validatePhone(phone: String): Boolean {
        return Regex("^1[3-9]\\d{9}$").matches(phone)
    }

    fun validateEmail(email: String): Boolean {
        return Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$").matches(email)
    }

    /** A WeChat id (6 to 20 letters, digits, _ or -, starting with a letter) or the phone number it is bound to. */
    fun validateWeChat(weChat: String): Boolean {
        return Regex("^[A-Za-z][A-Za-z0-9_-]{5,19}$").matches(weChat) || validatePhone(weChat)
    }

    /** A QQ number: 5 to 11 digits, not starting with 0. */
    fun validateQQ(qq: String): Boolean {
        return Regex("^[1-9]\\d{4,10}$").matches(qq)
    }
}
