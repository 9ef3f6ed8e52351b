package com.norbelia.total.bean

/**
 * EventBus 事件
 */
class EventbusParam {

    /**
     * 语言已切换
     */
    class LanguageChanged
}
