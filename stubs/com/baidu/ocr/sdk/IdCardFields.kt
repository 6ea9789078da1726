// Part of the stand-in for the Baidu OCR SDK (a cloud service no package registry serves): reads
// the labelled fields of a Chinese ID card front out of the lines tesseract recognised.
package com.baidu.ocr.sdk

/** Turns recognised lines of an ID card front into its labelled fields. */
internal object IdCardFields {
    const val NAME = "姓名"
    const val SEX = "性别"
    const val NATION = "民族"
    const val BIRTH = "出生"
    const val ADDRESS = "住址"
    const val NUMBER = "公民身份号码"

    private val labels = listOf(NAME, SEX, NATION, BIRTH, ADDRESS, NUMBER)
    private val idNumber = Regex("\\d{17}[\\dXx]")
    private val punctuation = Regex("^[:：,，.。\\s]+|[:：,，.。\\s]+$")

    /**
     * The fields found, in card order. A label's value is the text after it up to the next label
     * on the line; the address goes on over the following unlabelled lines.
     */
    fun parse(lines: List<String>): LinkedHashMap<String, String> {
        val compact = lines.map { it.replace(Regex("\\s+"), "") }.filter { it.isNotEmpty() }
        val found = HashMap<String, String>()
        var inAddress = false
        // A label whose value was not on its own line takes the next unlabelled line.
        var pending: String? = null
        for (line in compact) {
            val number = idNumber.find(line)?.value?.uppercase()
            if (number != null && !found.containsKey(NUMBER)) found[NUMBER] = number
            val marks = labels.mapNotNull { label -> line.indexOf(label).takeIf { it >= 0 }?.let { label to it } }
                .sortedBy { it.second }
            if (marks.isEmpty()) {
                val label = pending
                if (label != null && label != NUMBER) {
                    found.putIfAbsent(label, line)
                    pending = null
                    inAddress = label == ADDRESS
                } else if (inAddress && number == null) {
                    // An unlabelled line right after the address is the rest of the address.
                    found[ADDRESS] = found[ADDRESS].orEmpty() + line
                }
                continue
            }
            inAddress = false
            pending = null
            marks.forEachIndexed { i, (label, start) ->
                val end = if (i + 1 < marks.size) marks[i + 1].second else line.length
                var value = line.substring(start + label.length, end).replace(punctuation, "")
                if (label == NUMBER) value = idNumber.find(value)?.value?.uppercase() ?: value
                if (value.isNotEmpty()) {
                    found.putIfAbsent(label, value)
                } else if (i == marks.size - 1) {
                    pending = label
                }
                if (label == ADDRESS) inAddress = true
            }
        }
        val result = LinkedHashMap<String, String>()
        labels.forEach { label -> found[label]?.let { result[label] = it } }
        return result
    }
}
