/*
 * Stand-in for the device's passkey provider (the credential manager's provider, a device service
 * that cannot be had here), registered in the manifest as androidx.credentials finds a provider on a
 * device without the system credential service. It answers as the user does: creating a passkey
 * makes an ES256 key pair for the relying party and keeps it on this "device"; a sign-in picks the
 * first passkey of the relying party that the request allows and signs the server's challenge with
 * it (WebAuthn authenticator data and client data, base64url). No passkey fits: NoCredentialException.
 */
package com.lordavo.standin

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import java.nio.ByteBuffer
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import org.json.JSONObject

class PasskeyProviderStandIn(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {

    /** A passkey kept on the device: its id, relying party, user handle and key pair. */
    class DevicePasskey(val id: String, val rpId: String, val userHandle: String, val keys: KeyPair)

    /** The service entry of the manifest that names this provider. */
    class MetadataHolder : Service() {
        override fun onBind(intent: Intent?) = null
    }

    override fun isAvailableOnDevice(): Boolean = true

    override fun onCreateCredential(context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?,
                                    executor: Executor, callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>) {
        val options = (request as? CreatePublicKeyCredentialRequest)?.let { JSONObject(it.requestJson) }
            ?: return executor.execute { callback.onError(CreateCredentialUnknownException("Only passkeys are kept here.")) }
        val passkey = create(options.getJSONObject("rp").getString("id"), options.getJSONObject("user").getString("id"))
        val clientData = clientData("webauthn.create", options.getString("challenge"))
        val json = JSONObject().put("id", passkey.id).put("rawId", passkey.id).put("type", "public-key")
            .put("response", JSONObject().put("clientDataJSON", b64(clientData)).put("publicKey", b64(passkey.keys.public.encoded)))
        executor.execute { callback.onResult(CreatePublicKeyCredentialResponse(json.toString())) }
    }

    override fun onGetCredential(context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?,
                                 executor: Executor, callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>) {
        val options = request.credentialOptions.filterIsInstance<GetPublicKeyCredentialOption>().firstOrNull()?.let { JSONObject(it.requestJson) }
        val allowed = options?.optJSONArray("allowCredentials")?.let { list -> (0 until list.length()).map { list.getJSONObject(it).getString("id") } }
        val passkey = passkeys.firstOrNull { it.rpId == options?.optString("rpId") && (allowed.isNullOrEmpty() || it.id in allowed) }
        if (options == null || passkey == null) {
            return executor.execute { callback.onError(NoCredentialException("No passkey for this account on this device.")) }
        }
        val clientData = clientData("webauthn.get", options.getString("challenge"))
        val counter = ByteBuffer.allocate(4).putInt(signCount.incrementAndGet()).array()
        // Relying party hash, then the flags user present and user verified, then the counter.
        val authenticatorData = sha256(passkey.rpId.toByteArray()) + byteArrayOf(0x05) + counter
        val signature = Signature.getInstance("SHA256withECDSA").run {
            initSign(passkey.keys.private)
            update(authenticatorData + sha256(clientData))
            sign()
        }
        val json = JSONObject().put("id", passkey.id).put("rawId", passkey.id).put("type", "public-key")
            .put("response", JSONObject().put("clientDataJSON", b64(clientData)).put("authenticatorData", b64(authenticatorData))
                .put("signature", b64(signature)).put("userHandle", passkey.userHandle))
        executor.execute { callback.onResult(GetCredentialResponse(PublicKeyCredential(json.toString()))) }
    }

    override fun onClearCredential(request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?,
                                   executor: Executor, callback: CredentialManagerCallback<Void?, ClearCredentialException>) {
        executor.execute { callback.onResult(null) }
    }

    companion object {
        /** The passkeys on this device, oldest first. */
        val passkeys = CopyOnWriteArrayList<DevicePasskey>()
        private val signCount = java.util.concurrent.atomic.AtomicInteger()
        private val random = SecureRandom()

        /** Makes a passkey for the relying party and user handle and keeps it, as a passkey creation does. */
        fun create(rpId: String, userHandle: String): DevicePasskey {
            val keys = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
            return DevicePasskey(b64(ByteArray(16).also { random.nextBytes(it) }), rpId, userHandle, keys).also { passkeys.add(it) }
        }

        private fun clientData(type: String, challenge: String) =
            JSONObject().put("type", type).put("challenge", challenge).put("origin", "android:apk-key-hash:uex").toString().toByteArray()

        private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes)

        fun b64(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }
}
