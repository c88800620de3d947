/*
 * Builds the bytes of one DNS query and reads the matching reply, with the caller passing the same
 * id and domain to both. Reply-level problems (a short reply, the wrong id, not a reply, an error
 * code, a truncated answer) throw UdpException. Bad labels and names that run off the end throw
 * IOException. Each record read is stamped with the time parsing began.
 */
package com.braratix.dns.util.udp

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetAddress

/**
 * The DNS wire format (RFC 1035) of one query and its reply: a query asks for the A (or, for
 * ipv6, AAAA) records of a domain with recursion desired; a reply is checked against the query
 * id and its A, AAAA and CNAME answers are read (names may be compressed).
 */
object DnsMessage {
    private const val CLASS_IN = 1

    fun buildQuery(domain: String, id: Int, ipv6: Boolean): ByteArray {
        val out = ByteArrayOutputStream(64)
        // The header is the id, flags 0x0100 (only the recursion-desired bit), one question, and
        // zero answer, authority and additional counts. writeShort sends only the low 16 bits,
        // while a reply id is read back as 0..0xFFFF.
        writeShort(out, id)
        writeShort(out, 0x0100) // standard query, recursion desired
        writeShort(out, 1) // one question
        writeShort(out, 0)
        writeShort(out, 0)
        writeShort(out, 0)
        // Example: "a.bc." is trimmed to "a.bc" and written as 1 'a' 2 'b' 'c', then the 0 root
        // byte; an empty domain splits into one empty label and is refused.
        for (label in domain.trimEnd('.').split('.')) {
            val bytes = label.toByteArray(Charsets.US_ASCII)
            // 63 is the limit because a length byte with its top two bits set marks a compression
            // pointer.
            if (bytes.isEmpty() || bytes.size > 63) throw IOException("bad label in $domain")
            out.write(bytes.size)
            out.write(bytes)
        }
        out.write(0)
        writeShort(out, if (ipv6) Record.TYPE_AAAA else Record.TYPE_A)
        writeShort(out, CLASS_IN)
        return out.toByteArray()
    }

    fun parseResponse(response: ByteArray, id: Int, domain: String): List<Record> {
        if (response.size < 12) throw UdpException(domain, "short reply")
        val replyId = readShort(response, 0)
        if (replyId != id) throw UdpException(domain, "reply id $replyId, query id $id")
        val flags = readShort(response, 2)
        // 0x8000 is the QR bit, set only in replies; the low four bits below it are the response
        // code.
        if (flags and 0x8000 == 0) throw UdpException(domain, "not a reply")
        val rcode = flags and 0x0f
        if (rcode != 0) throw UdpException(domain, "rcode $rcode")
        val questions = readShort(response, 4)
        val answers = readShort(response, 6)
        var pos = 12
        // Each question is its name plus four bytes of type and class.
        repeat(questions) {
            pos = skipName(response, pos) + 4
        }
        val now = System.currentTimeMillis()
        val records = ArrayList<Record>(answers)
        repeat(answers) {
            pos = skipName(response, pos)
            // Ten fixed bytes follow the name: type, class, a 32-bit TTL and the data length; the
            // class is not checked.
            if (pos + 10 > response.size) throw UdpException(domain, "truncated answer")
            val type = readShort(response, pos)
            // The TTL is read big-endian; a value with the top bit set comes out negative.
            val ttl = ((response[pos + 4].toInt() and 0xff) shl 24) or
                ((response[pos + 5].toInt() and 0xff) shl 16) or
                ((response[pos + 6].toInt() and 0xff) shl 8) or
                (response[pos + 7].toInt() and 0xff)
            val length = readShort(response, pos + 8)
            val data = pos + 10
            if (data + length > response.size) throw UdpException(domain, "truncated answer")
            when (type) {
                Record.TYPE_A, Record.TYPE_AAAA -> {
                    // getByAddress accepts 4 or 16 bytes; any other length throws
                    // UnknownHostException, an IOException.
                    val address = InetAddress.getByAddress(response.copyOfRange(data, data + length))
                    records.add(Record(address.hostAddress ?: "", type, ttl, now))
                }
                Record.TYPE_CNAME -> records.add(Record(readName(response, data), type, ttl, now))
            }
            pos = data + length
        }
        return records
    }

    private fun writeShort(out: ByteArrayOutputStream, value: Int) {
        out.write((value shr 8) and 0xff)
        out.write(value and 0xff)
    }

    private fun readShort(b: ByteArray, pos: Int): Int =
        ((b[pos].toInt() and 0xff) shl 8) or (b[pos + 1].toInt() and 0xff)

    /** The position after the name that starts at pos. */
    private fun skipName(b: ByteArray, start: Int): Int {
        var pos = start
        while (pos < b.size) {
            val len = b[pos].toInt() and 0xff
            if (len == 0) return pos + 1
            // A compression pointer takes two bytes and always ends the name.
            if (len and 0xc0 == 0xc0) return pos + 2
            pos += len + 1
        }
        throw IOException("name runs past the reply")
    }

    private fun readName(b: ByteArray, start: Int): String {
        val labels = ArrayList<String>()
        var pos = start
        var jumps = 0
        while (pos < b.size) {
            val len = b[pos].toInt() and 0xff
            if (len == 0) break
            if (len and 0xc0 == 0xc0) {
                // Counting jumps stops a reply whose pointers form a cycle: the 17th jump throws.
                if (++jumps > 16) throw IOException("name pointer loop")
                // The pointer's low 14 bits are an offset from the start of the reply.
                pos = ((len and 0x3f) shl 8) or (b[pos + 1].toInt() and 0xff)
                continue
            }
            labels.add(String(b, pos + 1, len, Charsets.US_ASCII))
            pos += len + 1
        }
        return labels.joinToString(".")
    }
}
