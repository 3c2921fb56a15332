package omero.api;

import java.io.RandomAccessFile;

import ome.io.nio.OriginalFilesService;
import omero.ServerError;

/**
 * Stand-in for OMERO's omero.api.RawFileStorePrx: reads the bytes of a stored file. Like OMERO's
 * stateful services, it refuses every call once it is closed.
 */
public class RawFileStorePrx
{
    private String path;
    private boolean closed;

    public void setFileId(long fileId) throws ServerError {
        checkOpen();
        path = new OriginalFilesService().getFilesPath(fileId);
    }

    public byte[] read(long position, int length) throws Exception {
        checkOpen();
        byte[] bytes = new byte[length];
        RandomAccessFile in = new RandomAccessFile(path, "r");
        try {
            in.seek(position);
            in.readFully(bytes);
        }
        finally {
            in.close();
        }
        return bytes;
    }

    public void close() throws ServerError {
        checkOpen();
        closed = true;
    }

    private void checkOpen() throws ServerError {
        if (closed)
            throw new ServerError("RawFileStore is closed");
    }
}
