package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class Owner(
    @SerializedName("id")
    val id: Long
)
