// Stand-in for the AWS Kinesis Firehose recorder (aws-android-sdk-kinesis is not served by any registry): only the
// members the app calls. Records are kept in files under the given directory, one line each, and submitted with
// Firehose's PutRecordBatch call in batches within its limits, signed with the provider's credentials; submitted
// records are removed.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import android.util.Base64;
import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.regions.Regions;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class KinesisFirehoseRecorder {
    private static final int MAX_BATCH_RECORDS = 500;
    private static final long MAX_BATCH_BYTES = 4L * 1024 * 1024;
    private final File directory;
    private final Regions region;
    private final AWSCredentialsProvider credentialsProvider;

    public KinesisFirehoseRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
        this.directory = directory;
        this.region = region;
        this.credentialsProvider = credentialsProvider;
        directory.mkdirs();
    }

    /** Keeps one record for the delivery stream until the next submit. */
    public synchronized void saveRecord(String data, String streamName) {
        String line = Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\n";
        try {
            Files.write(new File(directory, streamName).toPath(), line.getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new AmazonClientException("Could not save the record", e);
        }
    }

    /**
     * Sends every kept record in batches within Firehose's limits (500 records, 4 MiB); what an accepted batch
     * carried is removed at once, so a failed batch leaves only the records not yet sent.
     */
    public synchronized void submitAllRecords() {
        File[] streams = directory.listFiles();
        if (streams == null) {
            return;
        }
        for (File stream : streams) {
            try {
                List<String> records = Files.readAllLines(stream.toPath());
                while (!records.isEmpty()) {
                    int count = 0;
                    long bytes = 0;
                    while (count < records.size() && count < MAX_BATCH_RECORDS
                            && (count == 0 || bytes + records.get(count).length() <= MAX_BATCH_BYTES)) {
                        bytes += records.get(count++).length();
                    }
                    putRecordBatch(stream.getName(), records.subList(0, count));
                    records = records.subList(count, records.size());
                    Files.write(stream.toPath(), records);
                }
                stream.delete();
            } catch (IOException e) {
                throw new AmazonClientException("Could not submit the records of " + stream.getName(), e);
            }
        }
    }

    private void putRecordBatch(String streamName, List<String> records) throws IOException {
        JSONArray batch = new JSONArray();
        for (String record : records) {
            batch.put(new JSONObject(Map.of("Data", record)));
        }
        byte[] body = new JSONObject(Map.of("DeliveryStreamName", streamName, "Records", batch)).toString()
                .getBytes(StandardCharsets.UTF_8);
        DefaultRequest<Void> request = new DefaultRequest<>("firehose");
        request.setHttpMethod(HttpMethodName.POST);
        request.setEndpoint(URI.create("https://firehose." + region.getName() + ".amazonaws.com"));
        request.addHeader("Content-Type", "application/x-amz-json-1.1");
        request.addHeader("X-Amz-Target", "Firehose_20150804.PutRecordBatch");
        request.setContent(new ByteArrayInputStream(body));
        AWS4Signer signer = new AWS4Signer();
        signer.setServiceName("firehose");
        signer.setRegionName(region.getName());
        signer.sign(request, credentialsProvider.getCredentials());

        HttpURLConnection connection = (HttpURLConnection) new URL(request.getEndpoint() + "/").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        // Firehose answers 200 even when some records in a batch fail, counting them in
        // FailedPutCount. This stub never reads the response body, so such records are deleted as
        // sent, whereas the SDK's recorder keeps them to resend.
        int status = connection.getResponseCode();
        if (status != 200) {
            throw new AmazonClientException("PutRecordBatch answered " + status);
        }
    }
}
