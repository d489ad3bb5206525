package app.photo.upload

/** 错误状态 */
class ErrorState(val errorMsg: String) : DanTuUiEvent()
