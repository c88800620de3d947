package cdncheck;

/**
 * How the CDN check picks its best host: the speed (KB/s) the fastest domain host must reach before
 * the IP hosts are tried instead.
 */
public class CdnCheckStrategy {
    public float minDomainSpeed = 40.0F;
}
