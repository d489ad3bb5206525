/*
 * Holds one work item's display fields as a Parcelable so it can be written into an Android
 * Parcel. writeToParcel writes six fields in a fixed order, and the nested Creator, exposed as
 * CREATOR, rebuilds an instance by reading them back in that same order.
 */
package com.garbeto.aicraft.model.inspiration

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class HomeItemUI(
    val id: String,            // 作品ID
    val coverImg: String?,     // 封面图URL
    val title: String?,        // 标题
    val describeInfo: String,  // 描述信息
    val imgVideo: Int,         // 类型标识
    val videoRatio: String     // 视频比例
):Parcelable{
    override fun describeContents(): Int = 0  // 固定返回0
    override fun writeToParcel(dest: Parcel, flags: Int) { // 实现序列化写入
        dest.writeString(id)
        dest.writeString(coverImg)
        dest.writeString(title)
        dest.writeString(describeInfo)
        dest.writeInt(imgVideo)
        dest.writeString(videoRatio)
    }
    class Creator : Parcelable.Creator<HomeItemUI> {
        override fun createFromParcel(parcel: Parcel): HomeItemUI { // 实现反序列化读取
            // Any change to field order must be made in both methods. The !! reads throw
            // NullPointerException if id, describeInfo or videoRatio come back null.
            return HomeItemUI(    // 顺序与writeToParcel一致
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HomeItemUI?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeItemUI> = Creator()
    }
}
