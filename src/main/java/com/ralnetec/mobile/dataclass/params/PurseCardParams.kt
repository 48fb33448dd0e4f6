/*
 * Gathers nullable card, device and transaction fields for a purse card operation into one data
 * class with read-only properties. Each of the two secondary constructors takes only one subset of
 * these fields and sets every field it does not take to null. One subset holds algorithm, MAC,
 * bank serial and last-TAC data. The other holds the balance before the transaction, the
 * transaction amount, MAC1, the timestamp and the POS serial. The generated equals, hashCode and
 * copy use all eighteen primary fields, so the nulled fields count in comparisons.
 */
package com.ralnetec.mobile.dataclass.params

data class PurseCardParams(
    val algorithmID: Byte?,      // 算法标识
    val amount: Long?,           // 助记交易金额
    val bankSerial: String?,     // 银行流水
    val cardMAC: String?,        // 卡片mac1
    val cardNetNo: String?,
    val cardNo: String?,         // 卡号
    val cardID: String?,        // 第三方卡号
    val cardVersion: Byte?,      // 卡片版本
    val deviceID: String?,       // 设备id
    val ictsn: Int?,           // 充值/消费编号
    val lastTAC: String?,        // 最近一次终端交易证书
    val old_balance: String?,    // 充值前金额
    val random: String?,         // 随机数
    val amountBeforeTransaction: Long?, // 交易前余额
    val amountForTransaction: Int?, // 交易金额
    val timeStamp: String?,      // 交易时间
    val posTSN: String?,         // pos流水号
    val mac1: String?
) {

    /**
     * Leaves cardID, amountBeforeTransaction, amountForTransaction, timeStamp, posTSN and mac1
     * null. It takes twelve parameters and the other secondary constructor takes eleven, so a
     * positional call picks between them by argument count.
     */
    constructor(
        algorithmID: Byte?,
        amount: Long?,
        bankSerial: String?,
        cardMAC: String?,
        cardNetNo: String?,
        cardNo: String?,
        cardVersion: Byte?,
        deviceID: String?,
        ictsn: Int?,
        lastTAC: String?,
        old_balance: String?,
        random: String?,
    ) : this(
        algorithmID = algorithmID,
        amount = amount,
        bankSerial = bankSerial,
        cardMAC = cardMAC,
        cardNetNo = cardNetNo,
        cardNo = cardNo,
        cardID = null,
        cardVersion = cardVersion,
        deviceID = deviceID,
        ictsn = ictsn,
        lastTAC = lastTAC,
        old_balance = old_balance,
        random = random,
        amountBeforeTransaction = null,
        amountForTransaction = null,
        timeStamp = null,
        posTSN = null,
        mac1 = null
    )

    /**
     * Sets algorithmID, amount, bankSerial, cardMAC, cardNo, lastTAC and old_balance to null. Here
     * the balance before the transaction arrives as a Long in amountBeforeTransaction, not as the
     * String old_balance, and the amount is an Int rather than the Long amount.
     */
    constructor(
        cardNetNo: String?,      // 卡号
        cardID: String?,        // 第三方卡号
        random: String?,         // 随机数
        ictsn: Int?,           // 充值/消费编号
        amountBeforeTransaction: Long?, // 交易前余额
        amountForTransaction: Int?, // 交易金额
        mac1: String?,
        cardVersion: Byte?,      // 卡片版本
        timeStamp: String?,      // 交易时间
        posTSN: String?,         // pos流水号
        deviceID: String?       // 设备id
    ) : this(
        algorithmID = null,
        amount = null,
        bankSerial = null,
        cardMAC = null,
        cardNetNo = cardNetNo,
        cardNo = null,
        cardID = cardID,
        cardVersion = cardVersion,
        deviceID = deviceID,
        ictsn = ictsn,
        lastTAC = null,
        old_balance = null,
        random = random,
        amountBeforeTransaction = amountBeforeTransaction,
        amountForTransaction = amountForTransaction,
        timeStamp = timeStamp,
        posTSN = posTSN,
        mac1 = mac1
    )
}
