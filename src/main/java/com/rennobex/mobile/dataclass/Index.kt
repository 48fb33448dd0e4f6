package com.rennobex.mobile.dataclass

/**
 * 天气生活指数，每项一个（详情、等级、名称）
 */
data class Index(
    val airconditioner: Airconditioner?,
    val allergy: Allergy?,
    val carwash: Carwash?,
    val chill: Chill?,
    val clothes: Clothes?,
    val cold: Cold?,
    val comfort: Comfort?,
    val diffusion: Diffusion?,
    val dry: Dry?,
    val drying: Drying?,
    val fish: Fish?,
    val heatstroke: Heatstroke?,
    val makeup: Makeup?,
    val mood: Mood?,
    val morning: Morning?,
    val sports: Sports?,
    val sunglasses: Sunglasses?,
    val sunscreen: Sunscreen?,
    val tourism: Tourism?,
    val traffic: Traffic?,
    val ultraviolet: Ultraviolet?,
    val umbrella: Umbrella?
)
