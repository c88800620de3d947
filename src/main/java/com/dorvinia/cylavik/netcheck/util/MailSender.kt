package com.dorvinia.cylavik.netcheck.util

import android.util.Base64
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.Writer
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Sends a plain-text mail through an SMTP server (port 25): EHLO, AUTH LOGIN with the account, one
 * recipient, the content as the body. Any reply outside the expected codes fails with an IOException.
 */
object MailSender {

    private const val PORT = 25
    private const val TIMEOUT_MS = 15_000

    @JvmStatic
    @Throws(IOException::class)
    fun sendMail(host: String, user: String, password: String, to: String, content: String) {
        Socket().use { socket ->
            socket.connect(InetSocketAddress(host, PORT), TIMEOUT_MS)
            socket.soTimeout = TIMEOUT_MS
            val reader = BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.UTF_8))
            val writer = OutputStreamWriter(socket.getOutputStream(), Charsets.UTF_8)
            expect(reader, 220)
            command(writer, reader, "EHLO localhost", 250)
            command(writer, reader, "AUTH LOGIN", 334)
            command(writer, reader, base64(user), 334)
            command(writer, reader, base64(password), 235)
            command(writer, reader, "MAIL FROM:<$user>", 250)
            command(writer, reader, "RCPT TO:<$to>", 250)
            command(writer, reader, "DATA", 354)
            val body = StringBuilder()
                .append("From: ").append(user).append("\r\n")
                .append("To: ").append(to).append("\r\n")
                .append("Subject: network check\r\n")
                .append("Content-Type: text/plain; charset=UTF-8\r\n\r\n")
            // a line starting with "." is sent with one more "." (SMTP transparency)
            content.split("\n").forEach { line ->
                body.append(if (line.startsWith(".")) ".$line" else line).append("\r\n")
            }
            writer.write(body.toString())
            command(writer, reader, ".", 250)
            command(writer, reader, "QUIT", 221)
        }
    }

    private fun base64(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    private fun command(writer: Writer, reader: BufferedReader, line: String, code: Int) {
        writer.write(line + "\r\n")
        writer.flush()
        expect(reader, code)
    }

    /** Reads one reply (its continuation lines "250-..." included) and checks its code. */
    private fun expect(reader: BufferedReader, code: Int) {
        var line: String
        do {
            line = reader.readLine() ?: throw IOException("SMTP connection closed")
        } while (line.length > 3 && line[3] == '-')
        if (!line.startsWith(code.toString())) {
            throw IOException("SMTP: expected $code, got $line")
        }
    }
}
