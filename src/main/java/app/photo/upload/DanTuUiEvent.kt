package app.photo.upload

/** 模板页 (单图/双图) 的一次性 UI 事件 */
abstract class DanTuUiEvent
