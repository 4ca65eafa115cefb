package com.galtatec.bidding.network.vo

/**
 * Desc: H5 评分表中一格的打分或验收结果
 */
class CellH5(
    var id: String? = null,
    var specCode: String? = null,
    var type: String? = null,
    var modelId: String? = null,
    var score: String? = null,
    var accept: String? = null
)
