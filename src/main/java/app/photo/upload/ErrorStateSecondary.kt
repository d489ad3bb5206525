package app.photo.upload

/** 次要错误状态 */
class ErrorStateSecondary(val errorMsg: String) : DanTuUiEvent()
