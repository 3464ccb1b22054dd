/*
 * Holds a fixed table from hex-style keys to Base64 text, plus a helper that decodes Base64 into a
 * String. Callers pass a string resource value to lookup, then feed the result through
 * decodeBase64 five times in a row. ActivitySplash and ErrorAppsActivity both use this chain, for
 * the package-name check and the ad unit id.
 */
package com.norvebex.freeiptv;

import android.util.Base64;

import java.util.HashMap;

public class StringCodec {
    // Returns the encoded value stored under the given key, or null if there is none
    public static String lookup(String key) {
        // The map is built fresh on every call, so each lookup fills all fourteen entries before a
        // single get, and nothing is cached between calls. If a key were repeated, put would keep
        // only the later value.
        HashMap<String, String> lookup = new HashMap<>();
        lookup.put("926e27eecdbc7a18858b3798ba99bddd", "VmkOA2GtIjYSTxkNJmGkQ6XcLxCQSN54");
        lookup.put("5c186854b82dfdeceba857b125b93307", "VmpGU5BoNDuVr1gxW4XiA1zPcQdoWzmePO6TN6IlApjHKPLRNGcoASJZJgwGdhJ6O4OlAsEEGWDqUzCUOmHwKORAXGvHOhJGSNDzWH==");
        lookup.put("bd2ec1599d407fcee9beeecccbc010ae", "VmpGU1MxHpNOj9CdKm50V6hqKWPLkVx5DqunvLCxSttBBI7eGJClYCGqdSbHeIdxPdCHD5JdBeSOnOPYNylgREPAxKRuHkqTKXaZGYPNXdaVfniFLLmcEkDLAPCxabWMQZFJKMnXVRusTvOYXNGUMtuYKrFcSDPhR2YXEsFPUKN=");
        lookup.put("01352752c46b730387e21d674021371c", "VjFaV2IxVXdNVWhVYTFacFJUDifNiNEKEGj3U9AydCeKJD3cYQZIQMQYMziAH9WNEVg0CqCTSHOEtCEWAwkcLKyVoKrLYmGYWykFvVOkGj9Sn0seZZFXiHAXYQMzzuI3VMKLT8cZNkOYtKGEM5pIrskLVtpyIfMFJ218Q73SIwrHJzKnTVHZCg5PrMikwLOZZUlas2XTtCqDqe4NCwLDOOiMWwmPVqBhE34bSSTxJxDSRBuIQj4XCSYvRloPCxh8ReOYEm5PZyKpAYKMIDAQc6ZYIbtGwYbPEOoIFBIIJecVLXlFBuQMfaMsvZZBHyCiGKosa6EZMsQiBnuHUeaKXqKaKgHonYX7Xo0ZLqOJLsOLTKVJN8XHz6vcRj3iTWCiZVTND2ZfIAhDb5QBJvYMVSuSVonCAhseJEizMrWgMmrNZjW3VJXPQ9QoRp4QHEQ7");
        lookup.put("aefe34008e63f1eb205dc4c4b8322253", "VmpGU1MxMsFHf2NnSh10V0gcAJHMuZx1KiawgSHnVtmVTE7wXLAWSNQCIiIFmSl9IvTRD2HKNlfmZaRQBijtNFRGJmTfVvqNDxccOqM6IupEeqjKBrrgAlIEIAiabaYJSWIiK1MTZwEEnKYMAFMqM5kUAqGnNVGbL1uJGaOPVXO=");
        lookup.put("aefe6854b599d400387e21d674021371", "VmpJCQSxJGnKEJSGIldxJhwNNgJnGbTRMa4vOWFQXnjTqi3aGEWOAB9Yip0=");
        lookup.put("aa52752c51d67454b82d1d6832221371", "VmpGU1MxQhWYh6SqAc65Q0gzLHVUeMu1ZrhseDIxSkpNXP6xLAQXQAUNUjFBaJp5TmXZQ4JBLnwmMnJHOqkdRXAYUbNiItgUOqljAaT3AvjFjjuVGykdZdZZJDhjjeTJJMBGS0AhRHqpZzFyYfPMQ3pWjNZfGUUfB6dXNgTBIJJ=");
        lookup.put("d463f17eaaaaaaaaaaaaf8b379dbc7a19e", "VjFaV2IxVXdNVWhLQEDhcQCCPtdFmEYFPRt3V2RpwUiNWX3sDIIPpUDsvHvFV6mGBuOfuDIMh7goStyPPHKYoYXYmCWYOioRTohnA6K9Xw1MpKvNTLykrjWpGJ7ZIIQ4ZD68p8CzTlPzNNlYURKGsYl9AjQgXLVNSd5yF28XGvoQcUzGMaNQS4apVmiHTisiYn6tG9mRoFwlM5brPliwSlnhJHCoG6D4JPykB98nWfUIbZB3Ir0QYUStQkbWTxh3PoWUMo2TBqOcZTVUPAKEj6OXYfvHHPHHHGexPWKSNGv=");
        lookup.put("400363f17eecdbc7a18858b3798ba94003", "VjFaV2IxVXdNVWhMFULyjBZKOhpFjDJYKBu8V6SwjJfQET6aLDWBiGXmyPlER5oJOpNqkNWMp7mpQtwTJCBGzSQVjWOLIclAZvmaU2M5Od1FfGkTVGrpdwGwYU8NUQJ0MO57w7CxIhUjBIsIDVPXdZd8BaAtRUMBQp3gA77UVxfUqHmOEjZZyr4JFh6UA0WSBIalZhQYmPdwYALXHjpVBjgkVSZNRgrKGTxiW63fRlSZiOCHI27WNOOiAvrOIjh5VtPBXz6CLiDxKNSATBUTs2NMJjwVENIMYMcqHQAIIQn=");
        lookup.put("730399d463f17eecdbc7a18858b3798ba9", "VjFaV2IxVXdNVWhYILOkrQVMMetXlGVKWOh2Y7KlaRsFDM1fUQMDeMPvxSfYS3sWRsWmvDHCf0wiLpeBUEOEaRQFnBRMSauJHlffT2C3Wu0NbLfTNBmjcdItJM3VOAL6JE69q2IhJrIaMJmHXILTiCr6HcOfTKZUVm8mP34TOgeGcIwHSdSfny8EQddyqLujRCzmSc8SaLjWBGAkCdeRVnwnBFLNcyIPMQlhJ40bVmTQaIQSUj7GLMXvQpmVRuw1FcSEAt3BVmZoCMTXCAHGe3KALlgRTYJUUKhmDVFAINw=");
        lookup.put("99d463f17eecdbc7a400318858b3798ba9", "VjFaV2IxVXdNVWkTENKsdQGFJbaAiJOLOWh4T5PsdUtXVP4eLKKObFNleXhAX6dLHjDnoBTAk8ieGlsKJDHBiMPFnBMVKpsXUdldK4M4In3NwYhGTFympdMtLY4CEEJ8ZO38w6QdPtCyJJsNUPHJxBk8OzMpSIBQLi4nR32MRycNpPoBDyRSR8brQwqUPnmqFo6lK0vFjDndU5tHTen7DDzxWWRGMYUNS7OOY1LiwARQQqNEXKlGG6RBQxztk9s3ZlRdq1VwQJidKMvEV1iPMdIDQTiNMU89");
        lookup.put("8e63d463f17edbc7a18858b379dbc7a19e", "VlRJd01GRXaIGsoMNXSbIWRmRQGkNnukBrNGdNFqVaPOU5TZWMikr9AdgUdNjO55PJOAl0SOAHsrAjVCYqZaEDEPFzMOXZYFSRZbOKQoYskKO9pMFZAoDYRyjZFWg6aOSLYLh1CXEP8=");
        lookup.put("d674730399d463f17eecdbc7a18599d407", "VlRRu85MHAhQk8mVS8rIDufRapRjHjERBP6bhsUTBiePjYPnUIFPHJ5Hum6=");
        lookup.put("63f17eecdbc7a18858b3798ba94003d674", "VjFaV2IxVXdNVWhVYTFacFXVSrcMjARXDkuiyBInAscCuKSDYiCIq7osjSWHpNY6HKTOK1RxKyVQsLrZYdr7j1HLMyVlPt4ES3tiZjOLEkHSuj5HXONoTqRkgBiWe7FUKve1S5OqGWpTcXxHFERqD8hHrWeQCeUQL7jkN20EZNjWU6ofVsMGJ3wRbDsVBvwmWLUgt4QUt1mdFJXOFcjzNkoSLJVEPfpWZfuFRVFfpFUVt0CCX0CKqgROJvchs8q9GlVJY6KeWXYjJ2dHPextDTJxMOAGLwI5HVYZFeMoHrmFVHhyQcnWJNVcVhDzG0PTXKEoCNNGFkykTgWHHaBOUHTjDbFLFSP5TKvfXoLOeCEUhzANP6VDERKolEeYR6PeHOYqe8NqAbAYiVlGRh8zvyzYXckqOhVDUbRxCl1yHDTRMBeDJ9JKEmHSCC8=");

        // Matching uses String equality, so a key must match exactly, including case and any
        // surrounding whitespace in the resource value.
        return lookup.get(key);
    }

    /**
     * Decodes with Base64.DEFAULT, the standard alphabet with padding, skipping line breaks.
     * Malformed input makes Base64.decode throw IllegalArgumentException, which nothing here
     * catches, so it reaches the activity that called it. Each round turns every four characters
     * into at most three bytes. For example, a 32-character value shrinks to at most 24 characters
     * after one round, and the same ratio applies again at each of the five rounds the callers
     * chain.
     */
    public static String decodeBase64(String coded) {
        byte[] valueDecoded = Base64.decode(coded, Base64.DEFAULT);
        // The bytes are turned into text with the platform default charset, which on Android is
        // UTF-8. The result of one round can therefore be passed straight into the next decode as
        // a String.
        return new String(valueDecoded);
    }
}
